/*
 * Converts dp to pixels with the app's screen density, rounding half up: 10 dp at 2.75 gives 28.
 */
package com.renbevio.geetol_sleep.utils;

import com.renbevio.geetol_sleep.MyApplication;

public class DpiUtils {

    public static int dip2px(int dip) {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
