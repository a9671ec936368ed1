/*
 * Keeps a process-wide copy of the server's update data. The constructor loads it from SpUtils,
 * saveUpdate replaces both the memory copy and the stored JSON, and the getters read the memory
 * copy, with fallbacks when nothing is stored. The registration and login flags are read from and
 * written to SpUtils on every call.
 */
package com.renbevio.geetol_sleep.ui.model;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.renbevio.geetol_sleep.ui.dao.SeminarInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registration flag, the server's update data and the relations, kept in memory and in SpUtils as
 * Gson JSON.
 */
public class AppDataModel {

    private static AppDataModel instance;
    /**
     * These are SpUtils keys; renaming one loses the value already stored under it.
     */
    private static final String HADREG = "hadreg";
    private static final String UPDATE = "updatedata";
    private static final String RELATIONS = "relations";
    private static final String LOGIN = "islogin";
    private UpdateBean update;
    private Gson gson = new Gson();

    private AppDataModel() {
        // When nothing is stored yet, Gson yields null for the empty or missing JSON, so update
        // stays null, which every getter below checks.
        update = gson.fromJson(SpUtils.getInstance().getString(UPDATE), UpdateBean.class);
    }

    public static AppDataModel getInstance() {
        if (instance == null) {
            synchronized (AppDataModel.class) {
                if (instance == null) {
                    instance = new AppDataModel();
                }
            }
        }
        return instance;
    }

    public boolean isHadReg() {
        return SpUtils.getInstance().getBoolean(HADREG);
    }

    public void setHadReg() {
        SpUtils.getInstance().putBoolean(HADREG, true);
    }

    public void saveUpdate(UpdateBean bean) {
        this.update = bean;
        SpUtils.getInstance().putString(UPDATE, gson.toJson(bean));
    }

    /**
     * True unless the VIP time is "永久" or lies in the future. No update data or an empty time means
     * no VIP.
     */
    public boolean IsVipOutOffTime() {
        Vip vip = getVip();
        if (vip == null || vip.getTime() == null || vip.getTime().isEmpty()) {
            return true;
        }
        if (vip.getTime().equals("永久")) {
            return false;
        }
        try {
            // The time is read in the device's time zone. A time equal to now counts as expired
            // because of <=, and text that fails to parse also counts as expired.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(vip.getTime()).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    public Vip getVip() {
        return update != null ? update.getVip() : null;
    }

    public List<Gds> getGds() {
        // Returns a fresh empty list rather than null, so callers can iterate without checks.
        return update != null && update.getGds() != null ? update.getGds() : new ArrayList<>();
    }

    public String getHelpUrl() {
        return update != null ? update.getHelpurl() : null;
    }

    /**
     * getMainBanner and getMainBannerLinks walk the same ads in the same order, so index i of one
     * list pairs with index i of the other.
     */
    public List<String> getMainBanner() {
        List<String> list = new ArrayList<>();
        if (update != null && update.getAds() != null) {
            for (UpdateBean.Ad ad : update.getAds()) {
                list.add(ad.getImg());
            }
        }
        return list;
    }

    public List<String> getMainBannerLinks() {
        List<String> list = new ArrayList<>();
        if (update != null && update.getAds() != null) {
            for (UpdateBean.Ad ad : update.getAds()) {
                list.add(ad.getLink());
            }
        }
        return list;
    }

    /**
     * No sign-in exists, so nothing sets this flag.
     */
    public static boolean isLogin() {
        return SpUtils.getInstance().getBoolean(LOGIN);
    }

    /**
     * Stores false under LOGIN, so isLogin reads false afterwards.
     */
    public static void setUnLogin() {
        SpUtils.getInstance().putBoolean(LOGIN, false);
    }

    public void saveRelations(List<SeminarInfo> list) {
        // Replaces any earlier list stored under RELATIONS.
        SpUtils.getInstance().putString(RELATIONS, gson.toJson(list));
    }
}
