// Stand-in for com.blankj:utilcode (LogUtils), whose only served version (1.30.7) needs androidx
// classes that no registry here serves; written from this app's calls.
package com.blankj.utilcode.util;

import android.util.Log;

public class LogUtils {

    /** Logs the contents at error level, separated by spaces. */
    public static void e(Object... contents) {
        StringBuilder text = new StringBuilder();
        for (Object o : contents) {
            text.append(text.length() > 0 ? " " : "").append(o);
        }
        Log.e("LogUtils", text.toString());
    }
}
