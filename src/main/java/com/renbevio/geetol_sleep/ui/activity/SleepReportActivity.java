/*
 * Shows the report for one sleep session: start and end times and a date string come from the
 * launching intent, and the session length is shown in hours and minutes. For that date it scans
 * the dream and noise folders under the app's external cache for pcm files last modified inside
 * the session, and shows each set in its own list. The score and suggestion come from a stored
 * TimeDataInfo row with the same date and start time; if there is none, they are drawn at random
 * and saved. Tapping a row streams its raw PCM through one shared AudioTrack on a background
 * reader thread, and deleting a row removes the file after a confirmation dialog.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevio.geetol_sleep.MyApplication;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.base.BaseActivity;
import com.renbevio.geetol_sleep.ui.adapter.AodioAdapter;
import com.renbevio.geetol_sleep.ui.dao.AudioInfo;
import com.renbevio.geetol_sleep.ui.dao.TimeDataInfo;
import com.renbevio.geetol_sleep.utils.CenterDialog;
import com.renbevio.geetol_sleep.utils.Utils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class SleepReportActivity extends BaseActivity implements View.OnClickListener {


    private long curentTime, endTime;

    private Date date;
    private Date nowTime;
    /**
     * Static, so it is shared by every instance. It is set in initView and cleared by the back
     * arrow, onBackPressed and onDestroy, and StartSleepReport checks it before opening another
     * report.
     */
    private static boolean isStart = false;

    /**
     * Starts the given intent only while no report is marked as open; otherwise the call does
     * nothing.
     */
    public static void StartSleepReport(Context context, Intent intent) {
        if (!isStart) {
            context.startActivity(intent);
        }
    }

    /**
     * Keeps the query result in list, which the up and down buttons step through.
     */
    public boolean isHaveReport(String timeId) {
        list = LitePal.where("time_id = ?", timeId).find(TimeDataInfo.class);
        // True only for two or more rows with this date; zero or one row gives false.
        if (list != null && list.size() != 0 && list.size() != 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStart = false;
        // Ends the reader thread and frees the track.
        if (thread != null) {
            thread.interrupt();
        }
        audioTrack.release();
    }

    @Override
    public void initView() {
        isStart=true;
        if(getIntent()!=null) {
            // Missing extras default to 0, which formats as the epoch time.
            curentTime = getIntent().getLongExtra("curentTime", 0);
            endTime = getIntent().getLongExtra("endTime", 0);
            radioNewDate =getIntent().getStringExtra("date");
            if (!Utils.isEmpty(String.valueOf(curentTime))&&!Utils.isEmpty(String.valueOf(endTime))) {
                date = new Date(curentTime);
                sdFormatter = new SimpleDateFormat("HH:mm");
                start = sdFormatter.format(date);
                date = new Date(endTime);
                sdFormatter = new SimpleDateFormat("HH:mm");
                end = sdFormatter.format(date);
            }
            // With no date extra, the date comes from the start time in yyyy-MM-dd form, the same
            // key used for the folders and for time_id.
            if (Utils.isEmpty(radioNewDate)) {
                date = new Date(curentTime);
                sd = new SimpleDateFormat("yyyy-MM-dd");
                radioNewDate = sd.format(date);
            }
            // The layout that holds todayreport is shown only when isHaveReport finds at least two
            // reports for the date.
            if (isHaveReport(radioNewDate)) {
                todayreport.setText(radioNewDate);
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            type = getIntent().getStringExtra("type");
            // Built only after radioNewDate is settled, so init scans the folders for the right
            // day.
            dreamPath = path + "SleepDir/dream/" + radioNewDate + "/";
            noisePath = path + "SleepDir/noise/" + radioNewDate + "/";

            ivTitleBack.setVisibility(View.VISIBLE);
            tvTitle.setText("睡眠报告");
            ivTitleBack.setOnClickListener(this);
            dreamTalkMore.setOnClickListener(this);
            noiseMore.setOnClickListener(this);
            sleepSuggest.setOnClickListener(this);
            up.setOnClickListener(this);
            down.setOnClickListener(this);
            init();
        } else {
            ToastUtils.showShortToast("哇喔~网络似乎出现了一点小问题");
        }

    }

    private void init() {

        // Formats the times again here because the up and down buttons change curentTime and
        // endTime and then call init directly.
        date = new Date(curentTime);
        sdFormatter = new SimpleDateFormat("HH:mm");
        start = sdFormatter.format(date);
        startSleepTime.setText(start);
        date = new Date(endTime);
        sdFormatter = new SimpleDateFormat("HH:mm");
        end = sdFormatter.format(date);
        endSleepTime.setText(end);
        // Duration in milliseconds, split into whole hours and leftover minutes: 26,700,000 ms
        // gives 26,700 s and 445 min, so hour 7 and mint 25, shown as 7时25分.
        sleepTime = endTime - curentTime;
        hour = sleepTime / 1000 / 60 / 60;
        mint = sleepTime / 1000 / 60 % 60;
        totalTime.setText(hour + "时" + mint + "分");

        // A folder that is missing or can't be listed gives null, shown as no recordings.
        fileList = getAllFiles(dreamPath, "pcm");
        fileNoiseList = getAllNoiseFiles(noisePath, "pcm");
        if (fileList == null) {

            totalDreamTalk.setText("0");
            noDreamTalk.setVisibility(View.VISIBLE);
        } else {
            // One flag per row, where true means that row is playing. A fresh array each time init
            // runs means a new listing starts with every row stopped.
            flag = new boolean[fileList.size()];
            totalDreamTalk.setText(fileList.size() + "");
            noDreamTalk.setVisibility(View.GONE);
        }
        if (fileNoiseList == null) {

            totalNoise.setText("0");
            noNoise.setVisibility(View.VISIBLE);
        } else {
            noiseFlag = new boolean[fileNoiseList.size()];
            noNoise.setVisibility(View.GONE);
            totalNoise.setText(fileNoiseList.size() + "");
        }

        dreamRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null list is passed as is when the folder is missing.
        aodioAdapter = new AodioAdapter(fileList);
        dreamRecycler.setAdapter(aodioAdapter);
        aodioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                imageView = view.findViewById(R.id.palyingButton);
                switch (view.getId()) {
                    case R.id.music_layout:
                        // A true flag means streamPlayMode already ran for this row, so thread is
                        // set. The reader is stopped before the track is paused and stopped.
                        if (flag[position]) {
                            flag[position] = false;
                            imageView.setImageResource(R.drawable.play_blue);
                            thread.interrupt();
                            audioTrack.pause();
                            audioTrack.stop();
                        } else {
                            flag[position] = true;
                            imageView.setImageResource(R.drawable.pause_blue);
                            streamPlayMode(fileList.get(position).getPath());
                        }

                        break;
                    case R.id.delete:
                        showNewDialog(false, position, adapter);
                        break;
                    default:
                        break;
                }

            }
        });
        noiseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        noiseAdapter = new AodioAdapter(fileNoiseList);
        noiseRecycler.setAdapter(noiseAdapter);
        noiseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                noiseImageView = view.findViewById(R.id.palyingButton);

                switch (view.getId()) {
                    case R.id.music_layout:
                        if (noiseFlag[position]) {
                            noiseFlag[position] = false;
                            noiseImageView.setImageResource(R.drawable.play_blue);
                            thread.interrupt();
                            audioTrack.pause();
                            audioTrack.stop();
                        } else {
                            noiseFlag[position] = true;
                            noiseImageView.setImageResource(R.drawable.pause_blue);
                            streamPlayMode(fileNoiseList.get(position).getPath());
                        }

                        break;
                    case R.id.delete:
                        showNewDialog(true, position, adapter);
                        break;
                    default:
                        break;
                }

            }
        });

        // Rows are matched on the exact start time, and the last match in the list wins. A stored
        // row is used only when it has both a non-empty score and a non-zero suggestion, since
        // setSuggest always stores 1 to 4.
        list = LitePal.where("time_id = ?", radioNewDate).find(TimeDataInfo.class);
        if (list.size() == 0) {
            setSuggest();
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStarTime() == curentTime) {
                    score = list.get(i).getScore();
                    suggest = list.get(i).getSuggest();
                }
            }
            if (!Utils.isEmpty(score) && suggest != 0) {
                showSuggest(suggest);
                dreamScore.setText(score);
            } else {
                // Either branch into setSuggest saves a new row, so the next opening of this
                // session finds it.
                setSuggest();
            }
        }


    }

    public void setSuggest() {
        Random random = new Random();
        // nextInt(4) gives 0 to 3. A value of 0 falls to the default case and is stored as 4, so
        // the stored values run 1 to 4.
        int choice = random.nextInt(4);
        switch (choice) {
            case 1:
                suggest = 1;
                sleepSuggest.setText("熬夜的人一般心里都有事，睡也睡不着，一个人感觉和寂寞，就开始打发时间，看电视，玩游戏，慢慢就养成了熬夜的习惯，改变了自己的生物钟。建议晚上睡觉不要想太多事哦~睡觉就是睡觉，什么事都放在明天吧！");
                break;
            case 2:
                suggest = 2;
                sleepSuggest.setText("睡眠不足会带来许多身心的伤害哦，思考能力下降、警觉力与判断力会削弱、免疫功能失调等，早睡早起锻炼身体");
                break;
            case 3:
                suggest = 3;
                sleepSuggest.setText("躺下后，从脚趾用力，保持大概七到八秒时间，放松，然后小腿用力，放松，如此由脚到脸每块肌肉用力放松，大概几分钟，你马上会觉得很有睡意，而且能迅速睡着。");
                break;
            default:
                suggest = 4;
                sleepSuggest.setText("拒绝熬夜的诱惑，有的人，一到晚上就精力旺盛。确实，夜晚相对于白天来说，周围一片寂静，工作起来效率相对提高。然而，以健康换取少量的工作业绩，也是不可取的。");

                break;
        }
        // The second digit of the score, 0 to 9, so scores land in 30–39 or 60–99.
        int number = random.nextInt(10);

        // The ratio is used only when both lists are non-empty. Otherwise the score is in the 80s,
        // which also keeps the division away from a zero count.
        if (fileNoiseList != null && !fileNoiseList.isEmpty() && fileList != null && !fileList.isEmpty()) {
            // Hours per recording, with its fraction: 7 h over 3 files gives 2.33 (90s),
            // 3 h over 4 gives 0.75 (70s), over 5 gives 0.6 (60s), over 10 gives 0.3 (30s).
            if ((double) hour / (fileList.size() + fileNoiseList.size()) > 1) {
                dreamScore.setText("9" + number);
            } else if ((double) hour / (fileList.size() + fileNoiseList.size()) > 0.9) {
                dreamScore.setText("8" + number);
            } else if ((double) hour / (fileList.size() + fileNoiseList.size()) > 0.7) {
                dreamScore.setText("7" + number);
            } else if ((double) hour / (fileList.size() + fileNoiseList.size()) > 0.5) {
                dreamScore.setText("6" + number);
            } else {
                dreamScore.setText("3" + number);
            }
        } else {
            dreamScore.setText("8" + number);
        }

        // The score is read back from the TextView and saved as a string with the suggestion
        // number, keyed by the date and the start time.
        score = dreamScore.getText().toString();
        Log.e("tag", "score = " + score);
        TimeDataInfo dataInfo = new TimeDataInfo();
        dataInfo.setEndTime(endTime);
        dataInfo.setStarTime(curentTime);
        dataInfo.setTime_id(radioNewDate);
        dataInfo.setSuggest(suggest);
        dataInfo.setScore(score);
        dataInfo.save();
        Log.e("TAG", "存储结果1：" + LitePal.findAll(TimeDataInfo.class).toString());

    }
    /**
     * The texts must stay in step with setSuggest's cases. Stored value 4, or any number other
     * than 1 to 3, shows the default text.
     */
    private void showSuggest(int choice) {
        switch (choice) {
            case 1:
                sleepSuggest.setText("熬夜的人一般心里都有事，睡也睡不着，一个人感觉和寂寞，就开始打发时间，看电视，玩游戏，慢慢就养成了熬夜的习惯，改变了自己的生物钟。建议晚上睡觉不要想太多事哦~睡觉就是睡觉，什么事都放在明天吧！");
                break;
            case 2:
                sleepSuggest.setText("睡眠不足会带来许多身心的伤害哦，思考能力下降、警觉力与判断力会削弱、免疫功能失调等，早睡早起锻炼身体");
                break;
            case 3:
                sleepSuggest.setText("躺下后，从脚趾用力，保持大概七到八秒时间，放松，然后小腿用力，放松，如此由脚到脸每块肌肉用力放松，大概几分钟，你马上会觉得很有睡意，而且能迅速睡着。");
                break;
            default:
                sleepSuggest.setText("拒绝熬夜的诱惑，有的人，一到晚上就精力旺盛。确实，夜晚相对于白天来说，周围一片寂静，工作起来效率相对提高。然而，以健康换取少量的工作业绩，也是不可取的。");
                break;
        }
    }

    /**
     * 删除某一文件
     *
     * @param filePath 文件路径 String
     */
    public static void delFile(String filePath) {
        File file = new File(filePath);
        // Only a regular file is deleted. A directory or a missing path just logs the failure
        // message.
        if (file.isFile()) {
            file.delete();
            Log.e("tag", filePath + " 文件删除成功");
        } else {
            file.exists();
            Log.e("tag", filePath + " 文件删除失败");
        }
    }


    // 流式播放声音
    public void streamPlayMode(String path) {

        // The track is started before the reader thread writes. In stream mode, write blocks until
        // there is room, which paces the reads. A reader still running for another row stops
        // first, so only one thread writes to the track.
        if (thread != null) {
            thread.interrupt();
        }
        audioTrack.play();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file's bytes go to the track unchanged, with no header parsing, so they
                    // play as 16-bit PCM at 16000 Hz.
                    InputStream is = new FileInputStream(path);
                    try {
                        byte[] buffer = new byte[bufferSize];
                        // Reads in bufferSize chunks until no bytes remain available or the row
                        // is stopped.
                        while (is.available() > 0 && !Thread.currentThread().isInterrupted()) {
                            int read = is.read(buffer);
                            // A read of zero bytes writes nothing, and the loop tries again.
                            if (read != AudioTrack.ERROR_INVALID_OPERATION && read != AudioTrack.ERROR_BAD_VALUE && read != 0 && read != AudioTrack.ERROR) {
                                audioTrack.write(buffer, 0, read);
                            }
                        }
                    } finally {
                        // The stream is closed on every exit from the loop, including when the row
                        // is stopped by an interrupt.
                        is.close();
                    }
                } catch (IOException e) {
                }
            }
        });
        thread.start();
    }

    private void showNewDialog(final boolean isNoise, final int position, final BaseQuickAdapter baseQuickAdapter) {
        // The id array lists the views whose clicks reach the listener below.
        CenterDialog mainDialog = new CenterDialog(getContext(), R.layout.dialog_delete_layout, new int[]{R.id.iv_dis, R.id.tv_close, R.id.tv_updata});
        mainDialog.setOnCenterClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    // Falls through, so the close icon and the close text both just dismiss.
                    case R.id.iv_dis:

                    case R.id.tv_close:
                        dialog.dismiss();
                        break;
                    case R.id.tv_updata:
                        if (isNoise) {
                            // The new count is the size before removal minus one: three rows show
                            // 2, and reaching 0 brings back the empty label.
                            totalNoise.setText(fileNoiseList.size() - 1 + "");
                            if (fileNoiseList.size() - 1 == 0) {
                                noNoise.setVisibility(View.VISIBLE);
                            } else {
                                noNoise.setVisibility(View.GONE);
                            }
                            // The path is read from the list before the row is removed from the
                            // adapter, while position still points at this entry.
                            noiseFlag[position] = false;
                            delFile(fileNoiseList.get(position).getPath());
                            baseQuickAdapter.remove(position);
                            aodioAdapter.notifyDataSetChanged();
                        } else {
                            totalDreamTalk.setText(fileList.size() - 1 + "");
                            if (fileList.size() - 1 == 0) {
                                noDreamTalk.setVisibility(View.VISIBLE);
                            } else {
                                noDreamTalk.setVisibility(View.GONE);
                            }
                            flag[position] = false;
                            delFile(fileList.get(position).getPath());
                            baseQuickAdapter.remove(position);
                            aodioAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        mainDialog.show();
    }

    /**
     * Runs the listener callback on the main thread through mainHandler; with no listener set,
     * nothing is posted.
     */
    private synchronized void notifyState(final WindState state) {
        if (onStateListener == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onStateListener.onStateChanged(state);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dream_talk_more:
                break;
            case R.id.noise_more:
                break;
            case R.id.up:
                // position indexes list from 0, and each step reloads the report through init with
                // that row's times. The first and last rows show a toast and stay put.
                if (position != 0) {
                    position--;
                    curentTime = list.get(position).getStarTime();
                    endTime = list.get(position).getEndTime();
                    init();
                } else {
                    ToastUtils.showShortToast( "没有报告啦");
                }
                break;
            case R.id.down:
                if (position != list.size() - 1) {
                    position++;
                    curentTime = list.get(position).getStarTime();
                    endTime = list.get(position).getEndTime();
                    init();
                } else {
                    ToastUtils.showShortToast( "没有报告啦，看看上一个吧");
                }
                break;
            case R.id.iv_title_back:
                // Cleared before finish so StartSleepReport can open a report again right away.
                isStart=false;
                finish();
                break;
        }
    }

    //关于动梦
    @BindView(R.id.total_time)
    TextView totalTime;
    @BindView(R.id.total_dream_talk)
    TextView totalDreamTalk;
    @BindView(R.id.dream_talk_more)
    TextView dreamTalkMore;
    @BindView(R.id.dream_recycler)
    RecyclerView dreamRecycler;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //关于打鼾
    @BindView(R.id.total_noise)
    TextView totalNoise;
    @BindView(R.id.noise_more)
    TextView noiseMore;
    @BindView(R.id.noise_recycler)
    RecyclerView noiseRecycler;
    @BindView(R.id.sleep_suggest)
    TextView sleepSuggest;
    @BindView(R.id.dream_score)
    TextView dreamScore;
    @BindView(R.id.up)
    ImageView up;
    @BindView(R.id.down)
    ImageView down;

    @BindView(R.id.todayreport)
    TextView todayreport;
    @BindView(R.id.start_sleep_time)
    TextView startSleepTime;
    @BindView(R.id.end_sleep_time)
    TextView endSleepTime;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.no_dream_talk)
    TextView noDreamTalk;
    @BindView(R.id.no_noise)
    TextView noNoise;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isStart = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_report;
    }

    @Override
    public void initData() {

    }


    /**
     * Returns null when the folder is missing or can't be listed. Otherwise it replaces the static
     * fileList with a new list and returns it, so the caller's assignment gets the same object.
     */
    public  ArrayList getAllFiles(String dirPath, String fileNameSuffix) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return null;
        }

        //列出所有的文件
        dreamFiles = dir.listFiles();
        if (dreamFiles == null)
            return null;

        fileList = new ArrayList<>();
        //遍历子文件和目录
        for (File innerFile : dreamFiles) {
            if (innerFile.isFile() && innerFile.getName().endsWith(fileNameSuffix)) {//如果是文件并且后缀满足

                String name = innerFile.getName();
                long time = innerFile.lastModified();

                String path = innerFile.getAbsolutePath();

                // Drops the last four characters, the ".pcm" extension: a.pcm gives the name a.
                String substring = innerFile.getName().substring(0, name.length() - 4);
                try {
                    // Both bounds are strict, so a file last modified exactly at the start or end
                    // time is left out.
                    if (time < endTime && time > curentTime) {
                        AudioInfo info = new AudioInfo();
                        info.setName(substring);
                        info.setPath(path);
                        fileList.add(info);
                    }
                } catch (Exception e) {

                }
            } else if (innerFile.isDirectory()) {
                //如果子还是目录，则递归调用，并把已找到的文件留在列表里
                ArrayList<AudioInfo> found = fileList;
                // The recursive call replaces the static fileList with the subfolder's own list,
                // so the parent list is held in found and the subfolder's items are added to it. A
                // null result leaves fileList as found.
                if (getAllFiles(innerFile.getAbsolutePath(), fileNameSuffix) != null) {
                    found.addAll(fileList);
                }
                fileList = found;
            }
        }

        return fileList;

    }

    /**
     * Static, so they are shared across instances. The recursive scans rely on swapping these
     * fields, and init also assigns the scan results back to them.
     */
    private static ArrayList<AudioInfo> fileList = new ArrayList<>();
    private static File[] dreamFiles;
    private static File[] files;
    private static ArrayList<AudioInfo> fileNoiseList = new ArrayList<>();

    /**
     * Works the same way as getAllFiles, but fills fileNoiseList and files.
     */
    public  ArrayList getAllNoiseFiles(String dirPath, String fileNameSuffix) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return null;
        }

        //列出所有的文件
        files = dir.listFiles();
        if (files == null)
            return null;

        fileNoiseList = new ArrayList<>();
        //遍历子文件和目录
        for (File innerFile : files) {
            if (innerFile.isFile() && innerFile.getName().endsWith(fileNameSuffix)) {//如果是文件并且后缀满足

                String name = innerFile.getName();
                long time = innerFile.lastModified();

                String path = innerFile.getAbsolutePath();

                String substring = innerFile.getName().substring(0, name.length() - 4);
                try {
                    if (time < endTime && time > curentTime) {
                        AudioInfo info = new AudioInfo();
                        info.setName(substring);
                        info.setPath(path);
                        fileNoiseList.add(info);
                    }
                } catch (Exception e) {

                }
            } else if (innerFile.isDirectory()) {
                //如果子还是目录，则递归调用，并把已找到的文件留在列表里
                ArrayList<AudioInfo> found = fileNoiseList;
                if (getAllNoiseFiles(innerFile.getAbsolutePath(), fileNameSuffix) != null) {
                    found.addAll(fileNoiseList);
                }
                fileNoiseList = found;
            }
        }

        return fileNoiseList;

    }

    /**
     * The values that notifyState hands to the OnState listener.
     */
    public enum WindState {
        /**
         * 错误
         */
        ERROR,
        /**
         * 空闲
         */
        IDLE,
        /**
         * 录制中
         */
        RECORDING,
        /**
         * 停止了录制
         */
        STOP_RECORD,
        /**
         * 播放中
         */
        PLAYING,
        /**
         * 停止了播放
         */
        STOP_PLAY
    }

    public interface OnState {
        void onStateChanged(WindState state);
    }

    /**
     * 当前录音状态
     */
    private volatile WindState state = WindState.IDLE;
    private Message msg = new Message();
    /**
     * Used both as the AudioTrack buffer size and as the read chunk size. It is declared before
     * audioTrack, so Java has set it to 10240 by the time the track is built.
     */
    int bufferSize = 10240;
    private OnState onStateListener;

    private String noisePath;//打鼾
    private String dreamPath;//梦话
    private int position;
    private long endLong;
    private long startLong;

    /**
     * Tied to the main looper, so posted runnables run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private long sleepTime, hour, mint;
    private List<TimeDataInfo> list;
    private boolean[] flag;
    private boolean[] noiseFlag;
    private String start;
    private String end;
    private ImageView imageView;
    private ImageView noiseImageView;

    private AodioAdapter aodioAdapter;
    private AodioAdapter noiseAdapter;
    private SimpleDateFormat sdFormatter;
    private int suggest;
    private String score;
    private String type;
    private SimpleDateFormat sd;
    private String radioNewDate;

    @BindView(R.id.ll_sleep_report)
    LinearLayout layout;
    /**
     * The application's external cache dir, where AudioRecordDemo writes, with a trailing
     * separator, so the dream and noise paths can append SleepDir directly.
     */
    private String path = MyApplication.getInstance().getExternalCacheDir().getAbsolutePath() + File.separator;
    private Thread thread;


    /**
     * One track for the whole activity, shared by both lists and released in onDestroy. Stream
     * mode means the reader thread feeds it chunk by chunk.
     */
    final AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
            16000,
            AudioFormat.CHANNEL_OUT_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize,
            AudioTrack.MODE_STREAM);
}
