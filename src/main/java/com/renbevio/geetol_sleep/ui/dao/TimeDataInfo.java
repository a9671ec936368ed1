/*
 * Stores one timed record as a LitePal row: a text identifier, start and end values as longs, a
 * score kept as text and an integer suggestion value. Besides its accessors it only offers a
 * toString that lists every field for logging.
 */
package com.renbevio.geetol_sleep.ui.dao;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TimeDataInfo extends LitePalSupport implements Serializable {

    /**
     * Application-level identifier, separate from the row id that LitePal manages itself; nothing
     * here checks that it is unique.
     */
    private String time_id;
    private long starTime;
    private long endTime;
    private String score;
    private int suggest;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getSuggest() {
        return suggest;
    }

    public void setSuggest(int suggest) {
        this.suggest = suggest;
    }

    public String getTime_id() {
        return time_id;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public long getStarTime() {
        return starTime;
    }

    public void setStarTime(long starTime) {
        this.starTime = starTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "TimeDataInfo{" +
                "time_id='" + time_id + '\'' +
                ", starTime=" + starTime +
                ", endTime=" + endTime +
                ", score='" + score + '\'' +
                ", suggest=" + suggest +
                '}';
    }
}
