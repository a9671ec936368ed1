/*
 * Handles the alarm broadcast. It reads the id, tip and sound choice from the extras and posts a
 * high-priority alarm notification under that id. For daily alarms it then schedules the next ring
 * through AlarmManagerUtil. On Android O and later the channel supplies the notification's sound
 * and vibration, while older versions take them from the builder, so both paths set them.
 */
package com.renbevio.geetol_sleep.clock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renbevio.geetol_sleep.R;

/**
 * Rings an alarm set by AlarmManagerUtil: a notification with the tip, with the alarm sound
 * and/or vibration as chosen. A daily alarm (flag 1) sets the same time for the next day.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra("id", 0);
        String tips = intent.getStringExtra("tips");
        // A missing extra defaults to 2, sound and vibration. Choice 0 turns off sound and 1 turns
        // off vibration, so any other value, such as 5, keeps both.
        int choice = intent.getIntExtra("soundOrVibrator", 2);
        boolean sound = choice != 0;
        boolean vibrate = choice != 1;
        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Vibration pattern: wait 0 ms, then three 1000 ms buzzes with 500 ms pauses between them.
        long[] pattern = {0, 1000, 500, 1000, 500, 1000};

        // A channel's sound and vibration cannot change once created, so each choice has its own.
        String channelId = "alarm" + choice;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "闹钟", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(sound ? ringtone : null, sound ? new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM).build() : null);
            channel.enableVibration(vibrate);
            if (vibrate) {
                channel.setVibrationPattern(pattern);
            }
            // This runs on every ring, and creating a channel whose id already exists is allowed.
            nm.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("闹钟")
                .setContentText(tips)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (sound) {
            builder.setSound(ringtone, AudioManager.STREAM_ALARM);
        }
        if (vibrate) {
            builder.setVibrate(pattern);
        }
        // Posting under the alarm id replaces an earlier notification from the same alarm instead
        // of adding a second one.
        nm.notify(id, builder.build());

        // The next alarm keeps the same hour, minute, id, tip and choice. setAlarm moves to the
        // next day any time not after now, so a ring at 07:00 schedules 07:00 tomorrow.
        if (intent.getIntExtra("flag", 0) == 1) {
            AlarmManagerUtil.setAlarm(context, 1, intent.getIntExtra("hour", 0), intent.getIntExtra("minute", 0),
                    id, 0, tips, choice);
        }
    }
}
