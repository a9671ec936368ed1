package com.renbevio.geetol_sleep.ui.dao;

/**
 * One recording file: its display name (file name without ".pcm") and absolute path.
 */
public class AudioInfo {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
