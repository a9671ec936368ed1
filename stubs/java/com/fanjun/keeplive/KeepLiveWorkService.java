/*
 * Reads the notification and the KeepLiveService from static fields that KeepLive.startWork sets,
 * so startWork must run before the service starts. The working flag limits onWorking to the first
 * non-click start of this instance, and onStop runs only if that happened.
 */
package com.fanjun.keeplive;

// Stand-in for the keep-alive library's service (com.fanjun.keeplive), which no registry serves: shows
// the ForegroundNotification given to KeepLive.startWork as a foreground service, calls onWorking once
// started and onStop when destroyed; a tap on the notification comes back here and goes to its listener.

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fanjun.keeplive.config.ForegroundNotification;

public class KeepLiveWorkService extends Service {
    private static final String ACTION_CLICK = "com.fanjun.keeplive.NOTIFICATION_CLICK";
    private static final String CHANNEL = "keeplive";
    private static final int NOTIFICATION_ID = 0x4b4c;
    private boolean working;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundNotification shown = KeepLive.notification;
        if (intent != null && ACTION_CLICK.equals(intent.getAction())) {
            if (shown.getClickListener() != null) {
                shown.getClickListener().foregroundNotificationClick(this, intent);
            }
            return START_STICKY;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, shown.getTitle(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        PendingIntent tap = PendingIntent.getService(this, 0, new Intent(this, KeepLiveWorkService.class).setAction(ACTION_CLICK),
                PendingIntent.FLAG_UPDATE_CURRENT);
        startForeground(NOTIFICATION_ID, builder.setContentTitle(shown.getTitle()).setContentText(shown.getDescription())
                .setSmallIcon(shown.getIconRes()).setContentIntent(tap).setOngoing(true).build());
        if (!working) {
            working = true;
            KeepLive.keepLiveService.onWorking();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (working) {
            KeepLive.keepLiveService.onStop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
