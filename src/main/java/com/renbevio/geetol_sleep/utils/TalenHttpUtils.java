package com.renbevio.geetol_sleep.utils;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.renbevio.geetol_sleep.ui.dao.DocumentInfo;
import com.renbevio.geetol_sleep.ui.dao.ItemsResultBean;
import com.renbevio.geetol_sleep.ui.dao.SeminarInfo;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own content calls, sent through the SDK's HttpUtils to the same server (GeetolSDK's base
 * URL), so the callbacks come on the main thread.
 */
public class TalenHttpUtils {

    /**
     * One page of documents of the given category.
     */
    public static void GetDocumentList(int page, int limit, String category, BaseCallback<DocumentInfo> callback) {
        Map<String, String> p = new HashMap<>();
        p.put("page", String.valueOf(page));
        p.put("limit", String.valueOf(limit));
        p.put("category", category);
        HttpUtils.getInstance().get(GeetolSDK.getBaseUrl() + "doc/list", p, callback);
    }

    /**
     * The URL of the page showing the document app_help_id.
     */
    public static String GetDocumentUrl(int appHelpId) {
        return GeetolSDK.getBaseUrl() + "doc/page?id=" + appHelpId;
    }

    /**
     * One page of the story list cid whose titles contain key.
     */
    public static void PostGetStory(int page, int limit, int cid, String key, int order, int state,
                                    BaseCallback<ItemsResultBean<TalensInfo>> callback) {
        Map<String, String> p = new HashMap<>();
        p.put("page", String.valueOf(page));
        p.put("limit", String.valueOf(limit));
        p.put("cid", String.valueOf(cid));
        p.put("key", key);
        p.put("order", String.valueOf(order));
        p.put("state", String.valueOf(state));
        HttpUtils.getInstance().post(GeetolSDK.getBaseUrl() + "story/list", p, callback);
    }

    public static void PostGetRelation(int type, BaseCallback<DataResultBean<List<SeminarInfo>>> callback) {
        Map<String, String> p = new HashMap<>();
        p.put("type", String.valueOf(type));
        HttpUtils.getInstance().post(GeetolSDK.getBaseUrl() + "relation", p, callback);
    }

    public static void PostGetColectionAllid(BaseCallback<DataResultBean<List<Integer>>> callback) {
        HttpUtils.getInstance().post(GeetolSDK.getBaseUrl() + "collection/ids", new HashMap<>(), callback);
    }
}
