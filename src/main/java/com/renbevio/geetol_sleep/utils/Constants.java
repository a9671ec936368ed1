package com.renbevio.geetol_sleep.utils;

public class Constants {
    /**
     * Folder under the app's files dir that holds downloaded tracks.
     */
    public static final String DATA_PATH = "/talens/";
}
