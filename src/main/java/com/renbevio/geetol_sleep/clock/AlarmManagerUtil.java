package com.renbevio.geetol_sleep.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Schedules and cancels the wake-up alarm. The alarm is a broadcast to AlarmReceiver with action
 * ALARM_ACTION and the request code id, so the same action and id cancel it.
 */
public class AlarmManagerUtil {
    public static final String ALARM_ACTION = "com.geetol.sleep";

    /**
     * Sets an exact alarm at the next hour:minute (today if that moment is still ahead, else
     * tomorrow). flag 1 repeats it every day: AlarmReceiver sets the next one when it rings; any
     * other flag rings once. week is not used. soundOrVibrator: 0 vibrate only, 1 sound only,
     * 2 sound and vibration.
     */
    public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week,
                                String tips, int soundOrVibrator) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(ALARM_ACTION)
                .putExtra("flag", flag)
                .putExtra("hour", hour)
                .putExtra("minute", minute)
                .putExtra("id", id)
                .putExtra("tips", tips)
                .putExtra("soundOrVibrator", soundOrVibrator);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        }
    }

    /**
     * Cancels the alarm set under this action and id; does nothing if there is none.
     */
    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(action);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
            pi.cancel();
        }
    }
}
