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
 * Loads the natural sounds of one category type from the server (9 = all). The last list of each type
 * is kept: when a load fails, the kept list is handed back, or null when there is none.
 */
public class GetMusicUtils {

    public interface MusicCallBack {
        void onResult(List<TalensInfo> list);
    }

    private static final Map<Integer, List<TalensInfo>> lists = new HashMap<>();

    /**
     * isclear drops the kept list of this type first.
     */
    public static void intMainModel(int type, boolean isclear, MusicCallBack callBack) {
        if (isclear) {
            lists.remove(type);
        }
        Map<String, String> p = new HashMap<>();
        p.put("type", String.valueOf(type));
        HttpUtils.getInstance().post(GeetolSDK.getBaseUrl() + "sound/list", p, new BaseCallback<ItemsResultBean<TalensInfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                callBack.onResult(lists.get(type));
            }

            @Override
            public void onSuccess(Response response, ItemsResultBean<TalensInfo> bean) {
                if (bean != null && bean.isIssucc() && bean.getItems() != null) {
                    lists.put(type, bean.getItems());
                }
                callBack.onResult(lists.get(type));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callBack.onResult(lists.get(type));
            }
        });
    }
}
