// Stand-in for com.blankj:utilcode (ActivityUtils), whose only served version (1.30.7) needs androidx
// classes that no registry here serves; written from this app's calls.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;

public class ActivityUtils {

    /** Starts the activity from the application, in a new task. */
    public static boolean startActivity(Intent intent) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
