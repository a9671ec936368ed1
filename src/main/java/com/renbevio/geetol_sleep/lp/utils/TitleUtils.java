package com.renbevio.geetol_sleep.lp.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class TitleUtils {

    /**
     * Sets the title view's top padding to the status bar height, so a title under a translucent
     * status bar is not covered. Repeated calls give the same padding.
     */
    public static void setImmerseLayout(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setPadding(view.getPaddingLeft(), StatusBarCompat.getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
