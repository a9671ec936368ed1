/*
 * Reports whether the system has chosen an active network; a true result says nothing about
 * whether that network actually reaches the internet.
 */
package com.renbevio.geetol_sleep.lp.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.renbevio.geetol_sleep.MyApplication;

public class NetWorkUtils {
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }
}
