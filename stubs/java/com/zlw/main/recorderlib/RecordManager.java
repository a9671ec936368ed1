package com.zlw.main.recorderlib;

// Stand-in for the recorder library's RecordManager (com.zlw.main.recorderlib), which no registry
// serves; the app only initialises it, which sets whether the library's debug log is written.

import android.app.Application;

import com.zlw.main.recorderlib.utils.Logger;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        Logger.showLog = showLog;
    }
}
