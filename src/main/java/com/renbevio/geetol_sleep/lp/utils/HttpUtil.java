/*
 * Downloads one URL into one file with an asynchronous OkHttp GET. setFile and SetApiUrl fill the
 * fields that DOWN then reads, so both must run first. The body is copied in 8 KB chunks on the
 * worker thread, and both ok and error are posted to the main thread through a Handler shared by
 * all instances.
 */
package com.renbevio.geetol_sleep.lp.utils;

import android.os.Handler;
import android.os.Looper;

import com.renbevio.geetol_sleep.lp.Interface.MyHttpCallBackInDownLoad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File download: new HttpUtil().setFile(file).SetApiUrl(base, url).DOWN(callBack, tag) fetches
 * base + url on OkHttp's worker thread into the file.
 */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private File file;
    private String url;

    public HttpUtil setFile(File file) {
        this.file = file;
        return this;
    }

    public HttpUtil SetApiUrl(String base, String url) {
        // This is plain concatenation with no slash added, so one of the two parts must carry the
        // slash.
        this.url = base + url;
        return this;
    }

    /**
     * Progress is reported from the worker thread each time the percentage changes (only when the
     * server sends a length). ok gets the file path; on any failure the partial file is deleted
     * and error gets the reason.
     */
    public void DOWN(MyHttpCallBackInDownLoad callBack, String tag) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e.toString(), tag);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closes the body on every path, including the early return for a non-2xx status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callBack, "HTTP " + response.code(), tag);
                        return;
                    }
                    // contentLength is -1 when the server sends no length, which keeps total > 0
                    // false and skips every progress report.
                    long total = body.contentLength();
                    long done = 0;
                    long percent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // percent starts at -1, so the first chunk always reports. For a total
                            // of 20000 bytes, 8192 bytes give 40, then 16384 give 81, then 20000
                            // give 100.
                            if (total > 0 && done * 100 / total != percent) {
                                percent = done * 100 / total;
                                callBack.downloadUpProgress(percent, tag);
                            }
                        }
                    }
                    // The inner try has closed the output stream by now, so ok sees a complete
                    // file.
                    MAIN.post(() -> callBack.ok("下载完成", file.getAbsolutePath()));
                } catch (IOException e) {
                    fail(callBack, e.toString(), tag);
                }
            }
        });
    }

    private void fail(MyHttpCallBackInDownLoad callBack, String message, String tag) {
        // Runs for errors both before and after the file is opened; the result of delete is
        // ignored.
        file.delete();
        MAIN.post(() -> callBack.error(message, tag));
    }
}
