// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;

/**
 * Toasts with the context given to GeetolSDK.init.
 */
public class ToastUtils {

    public static void showShortToast(String text) {
        Toast.makeText(GeetolSDK.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(GeetolSDK.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
