package com.renbevio.geetol_sleep.lp.utils;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.renbevio.geetol_sleep.ui.dao.ItemsResultBean;
import com.renbevio.geetol_sleep.ui.dao.TalensInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the natural sounds of one category type from the server (9 = all) and hands back the list, or
 * null when the load fails. Every call loads the list anew, so isclear needs no work of its own.
 */
public class GetMusicUtils {

    public interface MusicCallBack {
        void onResult(List<TalensInfo> list);
    }

    public static void loadMusic(int type, boolean isclear, MusicCallBack callBack) {
        Map<String, String> p = new HashMap<>();
        p.put("type", String.valueOf(type));
        HttpUtils.getInstance().post(GeetolSDK.getBaseUrl() + "sound/list", p, new BaseCallback<ItemsResultBean<TalensInfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                callBack.onResult(null);
            }

            @Override
            public void onSuccess(Response response, ItemsResultBean<TalensInfo> bean) {
                callBack.onResult(bean != null && bean.isIssucc() ? bean.getItems() : null);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callBack.onResult(null);
            }
        });
    }
}
