/*
 * Models one audio item that Gson fills from JSON and LitePal persists as a table row. Most
 * accessors return fields unchanged, but three derive their result. The audio URL getter keeps
 * only the first '|'-separated entry, the tag getter turns a bracketed string into a list, and the
 * VIP check is computed from the price. TalensDataModel looks rows up by talen_id, so that column
 * acts as the item's key.
 */
package com.renbevio.geetol_sleep.ui.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class TalensInfo extends LitePalSupport implements Serializable {


    /**
     * Gson maps the JSON key "id" here. LitePal queries elsewhere filter on the column name
     * talen_id, so renaming this field breaks those lookups.
     */
    @SerializedName("id")
    private int talen_id;
    private String title;
    /**
     * Filled from the JSON key "context" rather than "info".
     */
    @SerializedName("context")
    private String info;
    private String audio_url;
    private float price;//价格
    private String size;
    private String tag;
    private String shichang;//时长
    private String ctime;//日期时间
    private String author;//作者
    private String sex;
    private String age;
    @SerializedName("play_num")
    private int playnum;//播放次数
    @SerializedName("img_url")
    private String image;
    private boolean isNeedVip;//判断是否需要VIP


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }


    public int getPlaynum() {
        return playnum;
    }

    public void setPlaynum(int playnum) {
        this.playnum = playnum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Computed from price rather than stored: a price of 0.5 yields true, and 0 yields false.
     */
    public boolean isNeedVip() {
        return price > 0;
    }

    public void setNeedVip(boolean needVip) {
        isNeedVip = needVip;
    }

    public int getId() {
        return talen_id;
    }

    public void setId(int id) {
        this.talen_id = id;
    }

    /**
     * Splits on a literal pipe, escaped because split takes a regex, and returns the first entry:
     * "a.mp3|b.mp3" gives "a.mp3". A value of just "|" splits to an empty array, so the length
     * check returns it unchanged. Null or pipe-free values are returned as they are.
     */
    public String getAudio_url() {
        if (audio_url != null && audio_url.contains("|")){
            String[] urls = audio_url.split("\\|");
            if (urls.length > 0){
                return urls[0];
            }
        }
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Removing '[' turns "[sleep][rain]" into "sleep]rain]", and splitting on ']' then gives
     * [sleep, rain]. Empty items, such as the first one from "[][x]", are dropped. The i-- after
     * each removal stops the loop from skipping the element that shifts into that index.
     */
    public List<String> getTag() {
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(tag.replace("[","").split("]")));
        for (int i = 0; i < list.size(); i ++){
            if (list.get(i).equals("")){
                list.remove(i--);
            }
        }
        return list;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "TalensInfo{" +
                "talen_id=" + talen_id +
                ", title='" + title + '\'' +
                ", info='" + info + '\'' +
                ", audio_url='" + audio_url + '\'' +
                ", price=" + price +
                ", size='" + size + '\'' +
                ", tag='" + tag + '\'' +
                ", shichang='" + shichang + '\'' +
                ", ctime='" + ctime + '\'' +
                ", author='" + author + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", playnum=" + playnum +
                ", image='" + image + '\'' +
                ", isNeedVip=" + isNeedVip +
                '}';
    }
}
