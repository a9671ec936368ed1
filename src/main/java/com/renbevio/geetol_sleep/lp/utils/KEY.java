/*
 * Constants whose values equal their names, used for the alarm switch, its time text, and
 * alarmClockTimeH and alarmClockTimeM.
 */
package com.renbevio.geetol_sleep.lp.utils;

/**
 * Keys for PreferencesUtil.
 */
public class KEY {
    /**
     * "开" or "关".
     */
    public static final String AlarmSwitch = "AlarmSwitch";
    public static final String alarmClockTimeTv = "alarmClockTimeTv";
    public static final String alarmClockTimeH = "alarmClockTimeH";
    public static final String alarmClockTimeM = "alarmClockTimeM";
}
