/*
 * Tests HomeActivity's wake-up alarm, its banner and version check, and the date gate for sleep
 * reports. `localTime` shifts the default time zone so the local clock reads a chosen time without
 * touching the real clock, and the original zone is restored after each test. Alarms are read
 * through ShadowAlarmManager, alarm rows through LitePal, and started activities through
 * `nextStarted`. `today` must be called after `localTime` because it uses the current default
 * zone.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.renbevio.geetol_sleep.ui.activity.HomeActivity;
import com.renbevio.geetol_sleep.ui.activity.SleepReportActivity;
import com.renbevio.geetol_sleep.ui.activity.VipActivity;
import com.renbevio.geetol_sleep.ui.dao.AlarmTimeInfo;
import com.renbevio.geetol_sleep.ui.dao.TimeDataInfo;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;
import com.renbevio.geetol_sleep.utils.HomeBannerUtils;

import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Request;
import okhttp3.Response;

/** Wake-up alarm, banner and version check, and the report-date gate of HomeActivity. */
public class HomeTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static void localTime(int hour, int minute) {
        // Computes the current UTC minute of the day, then the offset that makes the local clock
        // show hour:minute, folded into −719..720 minutes. For example, at 22:00 UTC a target of
        // 06:00 gives floorMod(360 − 1320, 1440) = 480, so "GMT+08:00". At 10:00 UTC the same
        // target gives 1200, folded to −240, so "GMT-04:00". Seconds within the minute are not
        // shifted.
        long utc = System.currentTimeMillis() / 60000 % 1440;
        int off = (int) Math.floorMod(hour * 60 + minute - utc, 1440);
        off = off > 720 ? off - 1440 : off;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60)));
    }

    /**
     * The update data (banner, version, VIP) is saved in AppDataModel before returning, so a Home
     * screen launched afterwards reads it.
     */
    static void loadUpdateData() {
        boolean[] done = {false};
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            public void onRequestBefore() {}
            public void onFailure(Request request, Exception e) {}
            public void onSuccess(Response response, UpdateBean bean) {
                AppDataModel.getInstance().saveUpdate(bean);
                done[0] = true;
            }
            public void onError(Response response, int errorCode, Exception e) {}
        });
        waitFor("update data", () -> done[0]);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Today's date at the given time with seconds zeroed, in the default zone, so it matches
     * alarms scheduled after `localTime`.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Pops started intents until one matches by action or by component class name. Non-matching
     * intents are discarded on the way, and the helper throws if the queue runs out.
     */
    private Intent nextStarted(String what) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + what);
    }

    private static void pickTime(HomeActivity home, int hour, int minute) {
        home.findViewById(R.id.alarmTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pickDate(HomeActivity home, Calendar date) {
        home.findViewById(R.id.music_vip_list).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled after OK, so work that the date callback posts (toasts, started
        // activities) has happened before the checks.
        idle();
    }

    /** Default 07:30 saved and scheduled, picker saves one row and shows the time, switch off/on, the alarm rings. */
    @Test
    public void defaultAlarmThenPickerSwitchAndRinging() throws Exception {
        // At 06:00 the default 07:30 is still ahead, so launch saves it as row sid 1 and schedules
        // it for today.
        localTime(6, 0);
        HomeActivity home = launch(HomeActivity.class);
        List<AlarmTimeInfo> rows = LitePal.where("sid = ?", "1").find(AlarmTimeInfo.class);
        assertEquals(1, rows.size());
        // Stored fields are unpadded strings joined here, which gives "7:30 AM".
        assertEquals("7:30 AM", rows.get(0).getHour() + ":" + rows.get(0).getMint() + " " + rows.get(0).getApm());
        assertEquals("默认闹钟", text(home, R.id.remainderTime));
        assertEquals(today(7, 30), alarms().getNextScheduledAlarm().triggerAtTime);

        pickTime(home, 8, 5);
        assertEquals("08:05 AM", text(home, R.id.alarmTime) + " " + text(home, R.id.apm));
        pickTime(home, 13, 7);
        // Afternoon times are shown on a 24-hour clock with PM, for example "13:07 PM". The row is
        // stored unpadded as "13:7".
        assertEquals("13:07 PM 闹钟已开启", text(home, R.id.alarmTime) + " " + text(home, R.id.apm) + " " + text(home, R.id.remainderTime));
        rows = LitePal.findAll(AlarmTimeInfo.class);
        // There is still one row and one scheduled alarm, so each pick replaces the previous alarm
        // rather than adding one.
        assertEquals(1, rows.size());
        assertEquals("13:7 PM", rows.get(0).getHour() + ":" + rows.get(0).getMint() + " " + rows.get(0).getApm());
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(today(13, 7), alarms().peekNextScheduledAlarm().triggerAtTime);

        home.findViewById(R.id.switchButton).performClick();
        assertEquals("闹钟已关闭", text(home, R.id.remainderTime));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        home.findViewById(R.id.switchButton).performClick();
        assertEquals("闹钟已开启", text(home, R.id.remainderTime));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(today(13, 7), alarm.triggerAtTime);

        // The clock is moved to the alarm time before the receiver runs. The receiver is created
        // from the saved intent's component class and called directly.
        localTime(13, 7);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(fired.getComponent().getClassName()).getDeclaredConstructor().newInstance();
        receiver.onReceive(app, fired);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("主人，该起床啦~", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After ringing, the alarm is scheduled again 86,400,000 ms (one day) later.
        assertEquals(today(13, 7) + 86400000L, alarms().getNextScheduledAlarm().triggerAtTime);
    }

    /** The very first tap on the switch after launch already cancels the alarm. */
    @Test
    public void firstTapOnTheSwitchTurnsTheAlarmOff() {
        localTime(6, 0);
        HomeActivity home = launch(HomeActivity.class);
        // The switch starts in the on state, so a single tap already cancels.
        home.findViewById(R.id.switchButton).performClick();
        assertEquals("闹钟已关闭", text(home, R.id.remainderTime));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /** A time already passed today is not scheduled; a stored alarm reloads padded, its "下午" marker as PM. */
    @Test
    public void passedTimeIsSavedUnscheduledAndStoredMarkerShowsAsPm() {
        // At 12:00 the default 07:30 has passed, so the row is saved but nothing is scheduled.
        localTime(12, 0);
        launch(HomeActivity.class);
        assertEquals(1, LitePal.findAll(AlarmTimeInfo.class).size());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        LitePal.deleteAll(AlarmTimeInfo.class);
        AlarmTimeInfo stored = new AlarmTimeInfo();
        stored.setId("1");
        stored.setHour("14");
        stored.setMint("5");
        // The stored "下午" marker and unpadded minute "5" must come back as "14:05 PM", scheduled
        // for today.
        stored.setApm("下午");
        stored.save();
        HomeActivity home = launch(HomeActivity.class);
        assertEquals("14:05 PM 闹钟已开启", text(home, R.id.alarmTime) + " " + text(home, R.id.apm) + " " + text(home, R.id.remainderTime));
        assertEquals(today(14, 5), alarms().getNextScheduledAlarm().triggerAtTime);
    }

    /** Before API 23 there is no battery-optimisation screen, so Home starts without asking for it. */
    @Test
    public void homeStartsBelowApi23() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        // With checkActivities on, starting an activity that nothing resolves throws, so the
        // launch fails if Home sends such an intent at SDK 22.
        shadowOf(app).checkActivities(true);
        try {
            launch(HomeActivity.class);
        } finally {
            // SDK_INT is put back to 35 even if the launch throws, so later tests are not left at
            // 22.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /** Banner pages from the update data open their links; a newer server version shows the update dialog. */
    @Test
    public void bannerPagesOpenTheirLinksAndANewerVersionShowsTheDialog() {
        loadUpdateData();
        HomeActivity home = launch(HomeActivity.class);
        List<String> links = AppDataModel.getInstance().getMainBannerLinks();
        ViewPager banner = home.findViewById(R.id.banner);
        assertEquals(AppDataModel.getInstance().getMainBanner().size(), banner.getAdapter().getCount());
        // Two pages are built as children, and tapping page i must open link i with ACTION_VIEW.
        assertEquals(2, banner.getChildCount());
        for (int i = 0; i < 2; i++) {
            banner.getChildAt(i).performClick();
            assertEquals(links.get(i), nextStarted(Intent.ACTION_VIEW).getDataString());
        }

        HomeBannerUtils shownTwice = new HomeBannerUtils();
        ViewPager pager = new ViewPager(home);
        // Two show calls on the same pager must leave it at item 1 once posted work has run.
        shownTwice.show(home, pager);
        shownTwice.show(home, pager);
        idle();
        assertEquals(1, pager.getCurrentItem());

        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The text reads "新版本1.1.0". Its update button opens the page whose URL ends with id=102.
        assertEquals("新版本1.1.0", ((TextView) dialog.findViewById(R.id.tv_new_code)).getText().toString());
        dialog.findViewById(R.id.tv_updata).performClick();
        assertTrue(nextStarted(Intent.ACTION_VIEW).getDataString().endsWith("doc/page?id=102"));
    }

    private static void saveReport(Calendar day) {
        TimeDataInfo report = new TimeDataInfo();
        // Reports are keyed by yyyy-MM-dd in the default zone. The start time 1000 is what arrives
        // as the "curentTime" extra.
        report.setTime_id(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        report.setStarTime(1000);
        report.setEndTime(2000);
        report.save();
    }

    /** No report at all: a toast and no picker; rule of onDateSet: no report that day, today's opens, other dates need VIP. */
    @Test
    public void reportDateNeedsVipForOtherDays() {
        localTime(12, 0);
        HomeActivity home = launch(HomeActivity.class);
        // With no report at all, the tap shows a toast instead of the date picker.
        home.findViewById(R.id.music_vip_list).performClick();
        assertEquals("您当前没有睡眠报告可供查看", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        Calendar today = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.set(2024, Calendar.MARCH, 7);
        // With a report only on another day, picking today must say that there is no report that
        // day.
        saveReport(other);
        pickDate(home, today);
        assertEquals("您选择的日期没有睡眠报告", toast());

        saveReport(today);
        pickDate(home, today);
        Intent open = nextStarted(SleepReportActivity.class.getName());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), open.getStringExtra("date"));
        assertEquals(1000, open.getLongExtra("curentTime", 0));

        // Without VIP, another day's report shows the members-only toast and opens VipActivity.
        pickDate(home, other);
        assertEquals("会员才可查看其他日期报告哦~快去注册会员吧", toast());
        nextStarted(VipActivity.class.getName());

        // Saving a VIP time of "永久" unlocks other dates, so the same pick now opens that day's
        // report.
        AppDataModel.getInstance().saveUpdate(new Gson().fromJson("{\"issucc\":true,\"vip\":{\"time\":\"永久\"}}", UpdateBean.class));
        pickDate(home, other);
        assertEquals("2024-03-07", nextStarted(SleepReportActivity.class.getName()).getStringExtra("date"));
    }
}
