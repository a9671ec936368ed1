package org.litepal;

// Stand-in for LitePal's LitePalApplication (org.litepal), which no registry serves; it only hands out
// the context given to LitePal.initialize.

import android.content.Context;

public class LitePalApplication {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
