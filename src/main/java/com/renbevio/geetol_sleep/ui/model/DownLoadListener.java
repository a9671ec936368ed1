/*
 * Download outcome callbacks; TalensDataModel posts each one to the main thread.
 */
package com.renbevio.geetol_sleep.ui.model;

public interface DownLoadListener {
    void pending();
    void hadDownLoadAlready();
    void DownLoadFinish();
    void DownLoadError();
}
