package com.renbevio.geetol_sleep.lp.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A clock in a TextView: shows HH:mm and updates itself at every minute change on the main
 * thread, for as long as the process lives.
 */
public class TimeUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public void show(TextView textView) {
        long now = System.currentTimeMillis();
        textView.setText(format.format(new Date(now)));
        handler.postDelayed(() -> show(textView), 60000 - now % 60000);
    }
}
