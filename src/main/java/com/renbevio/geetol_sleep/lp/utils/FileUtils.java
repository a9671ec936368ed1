package com.renbevio.geetol_sleep.lp.utils;

import com.renbevio.geetol_sleep.MyApplication;

import java.io.File;

public class FileUtils {

    /**
     * A file of that name in the external cache dir, where MusicService looks for the downloaded
     * sounds. The file itself is not created.
     */
    public static File newFileToName(String name) {
        return new File(MyApplication.getInstance().getExternalCacheDir(), name);
    }
}
