// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks HTTP to the server at GeetolSDK's base URL. Every request carries the device id, the app's
 * package and its version code. onRequestBefore runs on the calling thread before sending; the other
 * callbacks run on the main thread.
 */
public class HttpUtils {
    private static HttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public <T> void postRegister(BaseCallback<T> callback) {
        post(GeetolSDK.getBaseUrl() + "reg", new HashMap<>(), callback);
    }

    public <T> void postUpdate(BaseCallback<T> callback) {
        post(GeetolSDK.getBaseUrl() + "update", new HashMap<>(), callback);
    }

    public <T> void postNews(BaseCallback<T> callback) {
        post(GeetolSDK.getBaseUrl() + "news", new HashMap<>(), callback);
    }

    public <T> void postGetServices(int page, int limit, BaseCallback<T> callback) {
        Map<String, String> p = new HashMap<>();
        p.put("page", String.valueOf(page));
        p.put("limit", String.valueOf(limit));
        post(GeetolSDK.getBaseUrl() + "services", p, callback);
    }

    public <T> void postGetServicesDetails(int id, BaseCallback<T> callback) {
        post(GeetolSDK.getBaseUrl() + "service/detail", idParam(id), callback);
    }

    /** imgs: Base64 images, each followed by a comma. */
    public <T> void postAddService(String title, String describe, String type, String imgs, BaseCallback<T> callback) {
        Map<String, String> p = new HashMap<>();
        p.put("title", title);
        p.put("describe", describe);
        p.put("type", type);
        p.put("imgs", imgs);
        post(GeetolSDK.getBaseUrl() + "service/add", p, callback);
    }

    public <T> void postAddRepley(int id, String describe, String imgs, BaseCallback<T> callback) {
        Map<String, String> p = idParam(id);
        p.put("describe", describe);
        p.put("imgs", imgs);
        post(GeetolSDK.getBaseUrl() + "service/reply", p, callback);
    }

    public <T> void postEndService(int id, BaseCallback<T> callback) {
        post(GeetolSDK.getBaseUrl() + "service/end", idParam(id), callback);
    }

    /** Orders VIP plan gid, paid with pway 1 (WeChat) or 2 (Alipay). */
    public <T> void postOrder(int gid, int pway, BaseCallback<T> callback) {
        Map<String, String> p = new HashMap<>();
        p.put("gid", String.valueOf(gid));
        p.put("pway", String.valueOf(pway));
        post(GeetolSDK.getBaseUrl() + "order", p, callback);
    }

    public <T> void post(String url, Map<String, String> params, BaseCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : withCommon(params).entrySet()) {
            body.add(e.getKey(), e.getValue() != null ? e.getValue() : "");
        }
        send(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    public <T> void get(String url, Map<String, String> params, BaseCallback<T> callback) {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : withCommon(params).entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(b.build()).build(), callback);
    }

    private <T> void send(Request request, BaseCallback<T> callback) {
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    handler.post(() -> callback.onFailure(request, e));
                    return;
                }
                if (!response.isSuccessful()) {
                    handler.post(() -> callback.onError(response, response.code(), new IOException("HTTP " + response.code() + ": " + body)));
                    return;
                }
                T result;
                try {
                    result = gson.fromJson(body, callback.mType);
                } catch (RuntimeException e) {
                    handler.post(() -> callback.onError(response, response.code(), e));
                    return;
                }
                handler.post(() -> callback.onSuccess(response, result));
            }
        });
    }

    private Map<String, String> idParam(int id) {
        Map<String, String> p = new HashMap<>();
        p.put("id", String.valueOf(id));
        return p;
    }

    private Map<String, String> withCommon(Map<String, String> params) {
        Context context = GeetolSDK.getContext();
        Map<String, String> all = new HashMap<>(params);
        String device = SpUtils.getInstance().getString("device_id");
        if (device.isEmpty()) {
            device = UUID.randomUUID().toString();
            SpUtils.getInstance().putString("device_id", device);
        }
        all.put("device", device);
        all.put("pkg", context.getPackageName());
        int ver = 0;
        try {
            ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed under this name: version 0.
        }
        all.put("ver", String.valueOf(ver));
        return all;
    }
}
