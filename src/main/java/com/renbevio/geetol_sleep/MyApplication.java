/*
 * Sets up process-wide services at startup and exposes the running application through a static
 * field. onCreate initializes the database, the SDK, the downloader and the recorder, and starts
 * MusicService. It then publishes sInstance and a Handler bound to the main looper, and finally
 * starts KeepLive with a foreground notification. onTerminate clears both references.
 */
package com.renbevio.geetol_sleep;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.liulishuo.filedownloader.FileDownloader;
import com.zlw.main.recorderlib.RecordManager;

import org.litepal.LitePal;

public class MyApplication extends MultiDexApplication {
    /**
     * Null until onCreate reaches its assignment, so code run by the earlier initialization calls
     * gets null from getInstance.
     */
    public static MyApplication sInstance;

    public Handler mHandler;

    public static MyApplication getInstance() {
        return sInstance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this.getApplicationContext());
        startService(new Intent(this, MusicService.class));
        GeetolSDK.init(this.getApplicationContext(),"http://api.example/app/");//GeetolSDK初始化
        FileDownloader.setupOnApplicationOnCreate(this);//文件下载初始化
        MultiDex.install(this);
        RecordManager.getInstance().init(this, false);
        sInstance = this;
        mHandler = new Handler();

        // The title, text and launcher icon of the notification are passed to KeepLive.startWork
        // below.
        ForegroundNotification noti=new ForegroundNotification(
                "睡眠大师 ",
                "正在记录您的睡眠",
                R.mipmap.ic_launcher,
                new ForegroundNotificationClickListener() {
                    @Override
                    public void foregroundNotificationClick(Context context, Intent intent) {
                        //点击通知时默认无操作
                    }
                });
        // Starts KeepLive in ROGUE mode with empty onWorking and onStop callbacks, so these
        // callbacks run no app code.
        KeepLive.startWork(this, KeepLive.RunMode.ROGUE, noti, new KeepLiveService() {
            @Override
            public void onWorking() {

            }

            @Override
            public void onStop() {

            }
        });

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //分包处理
        MultiDex.install(base);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();//程序终止的时候执行
        // After this runs, getInstance returns null and callers can no longer reach mHandler.
        mHandler = null;
        sInstance = null;
    }
}
