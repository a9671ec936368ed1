/*
 * Manages audio downloads and their LitePal bookkeeping. Database writes, the download-record
 * lookup and deletions queue on one background thread and run in submission order. FileDownloader
 * saves each transfer to a file named by the MD5 of the audio URL, and its callbacks record a
 * numeric state on the DownLoadTalens row. Listener callbacks are posted to the main thread.
 * isDownLoadTalen and getTalenUrl query on the caller's thread and treat state 8 as a finished
 * local copy.
 */
package com.renbevio.geetol_sleep.ui.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.EncryptUtils;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;
import com.renbevio.geetol_sleep.utils.Constants;
import com.renbevio.geetol_sleep.utils.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

public class TalensDataModel {

    private Context context;
    private static TalensDataModel instance;
    /**
     * Running every task on one thread fixes their order: SaveTalen's insert finishes before the
     * download lookup queued after it, and state updates apply in the order the callbacks arrive.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();//单线程池

    /**
     * Bound to the main looper, so listener methods run on the UI thread no matter which thread
     * made the post.
     */
    private Handler handler;

    private TalensDataModel(Context context){
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the Context passed on the first call is kept; later calls ignore their argument.
     */
    public static TalensDataModel getInstance(Context context){
        if (instance == null){
            synchronized (TalensDataModel.class){
                if (instance == null){
                    instance = new TalensDataModel(context);
                }
            }
        }
        return instance;
    }

    public void SaveTalen(final TalensInfo talensInfo){
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The check and the insert both run on the single executor thread, so two calls
                // for the same id cannot both insert. An existing row is left unchanged.
                List<TalensInfo> list = LitePal.where("talen_id = ?",String.valueOf(talensInfo.getId())).find(TalensInfo.class);
                if (list == null || list.size() == 0){
                    talensInfo.save();
                }
            }
        });
    }

    public void DownLoadTalen(final TalensInfo info){
        DownLoadTalen(info,null);
    }
    public void DownLoadTalen(final TalensInfo talensInfo, final DownLoadListener downLoadListener){
        // Queued before the download task so that the TalensInfo row exists when
        // DownLoadTalens.getTalensInfo looks it up.
        SaveTalen(talensInfo);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                List<DownLoadTalens> list = LitePal.where("talen_id = ?",String.valueOf(talensInfo.getId())).find(DownLoadTalens.class);
                final DownLoadTalens talens;
                if (list== null || list.size() == 0){
                    // On the first request for this id, a record in state 0 is created and saved
                    // before the download starts.
                    talens = new DownLoadTalens();
                    talens.setDownloadState(0);
                    talens.setTalen_id(talensInfo.getId());
                    // The file name is the MD5 hex of getAudio_url, meaning the first '|' entry,
                    // so the same URL always maps to the same file.
                    talens.setSDPath(context.getFilesDir()+Constants.DATA_PATH+ EncryptUtils.encryptMD5ToString(talensInfo.getAudio_url()));
                    talens.save();

                    Utils.Log("存储结果："+ LitePal.findLast(DownLoadTalens.class).toString());
                }else {
                    talens = list.get(0);
                }

                // 状态 8 表示已下载完成
                if (talens != null && talens.getDownloadState() != 8){
                    // Any state other than 8 (0 new, 2 paused, -1 failed) restarts the transfer
                    // into the stored path, with up to 3 automatic retries.
                    FileDownloader.getImpl().create(talensInfo.getAudio_url()).setPath(talens.getSDPath()).setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            if (downLoadListener != null){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downLoadListener.pending();
                                    }
                                });
                            }
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // The state change is queued on the executor like every other database
                            // write, instead of running on the downloader's callback thread.
                            UpdateTalenDownloadState(talens,8);
                            Utils.Log("保存完成："+talens.getSDPath());
                            if (downLoadListener != null){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downLoadListener.DownLoadFinish();
                                    }
                                });
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // A pause only records state 2; the listener is not notified.
                            UpdateTalenDownloadState(talens,2);
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // Because state -1 keeps the record, a later DownLoadTalen call for
                            // the same item starts the transfer again.
                            UpdateTalenDownloadState(talens,-1);
                            if (downLoadListener != null){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downLoadListener.DownLoadError();
                                    }
                                });
                            }
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    }).setAutoRetryTimes(3).start();
                }else if (downLoadListener != null){
                    // In state 8 nothing is downloaded, and the listener receives
                    // hadDownLoadAlready instead.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downLoadListener.hadDownLoadAlready();
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the state on the in-memory record and writes it to every row with that talen_id through
     * updateAll.
     */
    private void UpdateTalenDownloadState(final DownLoadTalens downLoadTalens, final int state){
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                downLoadTalens.setDownloadState(state);
                downLoadTalens.updateAll("talen_id = ?",String.valueOf(downLoadTalens.getTalen_id()));
            }
        });
    }

    /**
     * True only when a record exists and its first row is in state 8; no row, or state 0, 2 or -1,
     * gives false.
     */
    public boolean isDownLoadTalen(int id){
        List<DownLoadTalens> list = LitePal.where("talen_id = ?",String.valueOf(id)).find(DownLoadTalens.class);
        return list != null && list.size() != 0 && list.get(0).getDownloadState() == 8;
    }

    public void deleteDownLoadTalen(final DownLoadTalens downLoadTalens, final DownTalenDeleteListener listener){
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Rows are deleted before the file check, so they are gone even when OnFail is
                // reported. OnSuccess requires the file to exist and its deletion to succeed.
                LitePal.deleteAll(DownLoadTalens.class,"talen_id = ?",String.valueOf(downLoadTalens.getTalen_id()));
                File file = new File(downLoadTalens.getSDPath());
                if (file.exists() && file.delete()){
                    if (listener != null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.OnSuccess();
                            }
                        });
                    }
                }else {
                    if (listener != null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.OnFail();
                            }
                        });
                    }
                }
            }
        });
    }

    public List<DownLoadTalens> getDownLoadTalens(){
        return LitePal.findAll(DownLoadTalens.class);
    }

    /**
     * Returns the local path once the download reaches state 8, and otherwise the remote URL cut
     * to its first '|' entry.
     */
    public String getTalenUrl(TalensInfo talen){
        List<DownLoadTalens> list = LitePal.where("talen_id = ?",String.valueOf(talen.getId())).find(DownLoadTalens.class);
        if (list != null && list.size() != 0 && list.get(0).getDownloadState() == 8){
            return list.get(0).getSDPath();
        }else {
            return talen.getAudio_url();
        }
    }
}
