package com.zlw.main.recorderlib.utils;

// Stand-in for the recorder library's FileUtils (com.zlw.main.recorderlib.utils), which no registry serves.

import java.io.File;

public class FileUtils {

    /** True when the file exists and is a regular file. */
    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }
}
