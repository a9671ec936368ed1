// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.initialization;

import android.content.Context;

import okhttp3.HttpUrl;

/**
 * Keeps the application context and the server's base URL. The system property "geetol.server"
 * (for example "http://localhost:8080/") replaces the scheme, host and port of the URL the app passes,
 * keeping its path.
 */
public class GeetolSDK {
    private static Context context;
    private static String baseUrl;

    public static void init(Context ctx, String url) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        String server = System.getProperty("geetol.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl s = HttpUrl.get(server);
            url = HttpUrl.get(url).newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build().toString();
        }
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static Context getContext() {
        return context;
    }

    /** The effective base URL, ending in "/". */
    public static String getBaseUrl() {
        return baseUrl;
    }
}
