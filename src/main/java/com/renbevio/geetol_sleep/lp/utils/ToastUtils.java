package com.renbevio.geetol_sleep.lp.utils;

import android.widget.Toast;

import com.renbevio.geetol_sleep.MyApplication;

public class ToastUtils {

    /**
     * Short toast on the application context; call it on the main thread.
     */
    public static void show(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
