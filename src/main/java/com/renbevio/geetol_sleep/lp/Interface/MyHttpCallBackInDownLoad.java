package com.renbevio.geetol_sleep.lp.Interface;

/**
 * Download callbacks of HttpUtil. downloadUpProgress runs on the download thread; ok and error
 * run on the main thread.
 */
public interface MyHttpCallBackInDownLoad {

    /**
     * progress is the percentage done, 0 to 100.
     */
    void downloadUpProgress(long progress, String tag);

    void ok(String message, String filePath);

    void error(String message, String tag);
}
