package com.renbevio.geetol_sleep.utils;

public class Utils {

    public static void Log(String msg) {
        android.util.Log.e("tag", msg);
    }

    /**
     * True for null or "". Blank text such as " " is not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
