/*
 * Static wrappers over the app's default SharedPreferences; writes use apply, which updates memory
 * at once and saves to disk in the background.
 */
package com.renbevio.geetol_sleep.lp.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.renbevio.geetol_sleep.MyApplication;

public class PreferencesUtil {

    public static void putString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            getDefaultSharedPreferences().edit().putString(key, value).apply();
        }
    }

    private static SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());
    }

    /**
     * A null or empty key gives null, while a valid key with no stored value gives an empty
     * string.
     */
    public static String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            return getDefaultSharedPreferences().getString(key, "");
        }
    }

    /**
     * Unlike the one-argument form, this one does not check the key first.
     */
    public static String getString(String key, String defaultValue) {
        return getDefaultSharedPreferences().getString(key, defaultValue);
    }

    public static void clearKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            getDefaultSharedPreferences().edit().remove(key).apply();
        }
    }

    /**
     * Clears every key in the default preferences file, including keys written by any other code
     * in the app.
     */
    public static void clearAll() {
        getDefaultSharedPreferences().edit().clear().apply();
    }
}
