/*
 * Keeps TalensInfo objects in memory and mirrors each one to SpUtils storage as Gson JSON under
 * its own fixed key. Construction reloads only the APPDATA entry, and the other five fields start
 * null until their save methods run.
 */
package com.renbevio.geetol_sleep.ui.model;

import com.renbevio.geetol_sleep.ui.dao.TalensInfo;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

public class MusicDataModel {

    private static MusicDataModel instance;
    /**
     * These strings are the storage keys, and changing one orphans any data already saved under
     * the old key.
     */
    private static final String APPDATA = "allmusicconfig";
    private static final String ANIMAL = "animal";
    private static final String SCHOOL = "school";
    private static final String YEWAI = "yewai";
    private static final String CITY = "city";
    private static final String NOISE = "noise";
    private TalensInfo data;
    private TalensInfo animal;
    private TalensInfo school;
    private TalensInfo yewai;
    private TalensInfo city;
    private TalensInfo noise;
    private Gson gson = new Gson();

    private MusicDataModel(){
        data = gson.fromJson(SpUtils.getInstance().getString(APPDATA),TalensInfo.class);
    }

    /**
     * Creates the instance lazily: a check, a class lock and a second check mean that concurrent
     * first calls build only one instance.
     */
    public static MusicDataModel getInstance(){
        if (instance == null){
            synchronized (MusicDataModel.class){
                if (instance == null){
                    instance = new MusicDataModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the in-memory copy before writing, so the field and the stored JSON match once the call
     * returns; the other save methods follow the same pattern.
     */
    public void saveAllUpdate(TalensInfo info){
        this.data = info;
        SpUtils.getInstance().putString(APPDATA,gson.toJson(data));
    }

    public void saveAnimal(TalensInfo info){
        this.animal = info;
        SpUtils.getInstance().putString(ANIMAL,gson.toJson(animal));
    }
    public void saveSchool(TalensInfo info){
        this.school = info;
        SpUtils.getInstance().putString(SCHOOL,gson.toJson(school));
    }
    public void saveYewai(TalensInfo info){
        this.yewai = info;
        SpUtils.getInstance().putString(YEWAI,gson.toJson(yewai));
    }
    public void saveCity(TalensInfo info){
        this.city = info;
        SpUtils.getInstance().putString(CITY,gson.toJson(city));
    }
    public void saveNoise(TalensInfo info){
        this.noise = info;
        SpUtils.getInstance().putString(NOISE,gson.toJson(noise));
    }
}
