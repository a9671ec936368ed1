package com.fanjun.keeplive;

// Stand-in for the keep-alive library's KeepLive (com.fanjun.keeplive), which no registry serves:
// startWork runs KeepLiveWorkService in the foreground with the given notification.

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {
    static ForegroundNotification notification;
    static KeepLiveService keepLiveService;

    public enum RunMode {
        ROGUE
    }

    public static void startWork(Application application, RunMode runMode, ForegroundNotification foregroundNotification,
                                 KeepLiveService service) {
        notification = foregroundNotification;
        keepLiveService = service;
        Intent intent = new Intent(application, KeepLiveWorkService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(intent);
        } else {
            application.startService(intent);
        }
    }
}
