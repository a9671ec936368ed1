package com.renbevio.geetol_sleep.ui.dao;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row for the wake-up alarm. sid is the caller's own id ("1"); hour and mint hold the
 * 24-hour time as text, apm the AM/PM marker.
 */
public class AlarmTimeInfo extends LitePalSupport {
    private String sid;
    private String apm;
    private String hour;
    private String mint;

    public void setId(String sid) {
        this.sid = sid;
    }

    public String getApm() {
        return apm;
    }

    public void setApm(String apm) {
        this.apm = apm;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMint() {
        return mint;
    }

    public void setMint(String mint) {
        this.mint = mint;
    }
}
