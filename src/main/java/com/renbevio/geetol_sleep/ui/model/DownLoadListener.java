package com.renbevio.geetol_sleep.ui.model;

/**
 * Download callbacks from TalensDataModel. Each one is posted to the main looper.
 */
public interface DownLoadListener {
    void pending();
    void hadDownLoadAleard();
    void DownLoadFinish();
    void DownLoadErro();
}
