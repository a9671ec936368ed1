package com.zlw.main.recorderlib.utils;

// Stand-in for the recorder library's Logger (com.zlw.main.recorderlib.utils), which no registry serves:
// printf-style messages to the Android log; debug lines only while showLog is on (RecordManager.init).

import android.util.Log;

import java.util.Locale;

public class Logger {
    public static boolean showLog = true;

    public static void d(String tag, String format, Object... args) {
        if (showLog) {
            Log.d(tag, message(format, args));
        }
    }

    public static void e(Throwable throwable, String tag, String format, Object... args) {
        Log.e(tag, message(format, args), throwable);
    }

    private static String message(String format, Object... args) {
        return args.length == 0 ? String.valueOf(format) : String.format(Locale.US, format, args);
    }
}
