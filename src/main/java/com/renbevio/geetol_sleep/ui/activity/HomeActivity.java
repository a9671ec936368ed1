/*
 * Runs the home screen of a sleep app: it keeps one wake-up alarm in LitePal, shows it, schedules
 * it through AlarmManagerUtil when it is still ahead today, and routes taps on its tiles to other
 * screens. The fields hour, minute and time are shared state: initView and onTime write them, and
 * the switch listener and the start-sleep tap read them. A tap on the alarm time opens getTime,
 * whose picker result flows into onTime; onTime replaces the stored row and reschedules. A tap on
 * the report tile opens getDate, whose result flows into onDateSet; onDateSet looks up that day's
 * TimeDataInfo record and opens the report.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.base.BaseActivity;
import com.renbevio.geetol_sleep.clock.AlarmManagerUtil;
import com.renbevio.geetol_sleep.lp.utils.KEY;
import com.renbevio.geetol_sleep.lp.utils.PreferencesUtil;
import com.renbevio.geetol_sleep.lp.utils.StatusBarCompat;
import com.renbevio.geetol_sleep.lp.view.mucsic.MusicListActivityTwo;
import com.renbevio.geetol_sleep.lp.view.mucsic.MusicPlayActivityTwo;
import com.renbevio.geetol_sleep.ui.dao.AlarmTimeInfo;
import com.renbevio.geetol_sleep.ui.dao.TimeDataInfo;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;
import com.renbevio.geetol_sleep.utils.CenterDialog;
import com.renbevio.geetol_sleep.utils.HomeBannerUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

public class HomeActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    LinearLayout sleepDco;
    LinearLayout sleepPic;
    LinearLayout toSleepMusic;
    LinearLayout vipMusic;
    TextView alarmTime;
    TextView remainderTime;
    ImageView vipButton;
    TextView apmText;
    Unbinder unbinder;
    /**
     * Seeds the time picker's starting hour and minute; onTime then moves it to the picked time,
     * so later pickers open at the last chosen time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    long mExitTime;
    /**
     * Alarm as zero-padded HH:mm, for example 07:05; it is cleared to empty when the switch is
     * turned off and is passed to the player as the alarm extra.
     */
    private String time;
    private Switch switchButton;
    /**
     * 24-hour alarm time read by every "still ahead today" scheduling check.
     */
    private int hour, minute;
    private String apms;
    ViewPager banner;
    FrameLayout start_sleep_lay;
    TextView start_sleep;
    private List<AlarmTimeInfo> list;
    private AlarmTimeInfo alarmTimeInfo;
    private Context mContext;
    private AudioManager audioManager;

    @Override
    public void initView() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hx);
        start_sleep_lay.startAnimation(animation);

        // An empty result means no alarm row with sid 1 exists yet, so the default 07:30 AM is
        // saved below.
        list = LitePal.where("sid = ?", "1").find(AlarmTimeInfo.class);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        if (list.size() == 0) {
            time = "07:30";
            hour = 7;
            minute = 30;
            apms = "AM";
            remainderTime.setText("默认闹钟");

            alarmTimeInfo = new AlarmTimeInfo();
            alarmTimeInfo.setId("1");
            alarmTimeInfo.setApm(apms);
            alarmTimeInfo.setHour(hour + "");
            alarmTimeInfo.setMint(minute + "");
            alarmTimeInfo.save();

            Calendar cd = Calendar.getInstance();

            // Schedules only if the alarm time has not passed today, and the current minute counts
            // as not passed: at 06:00 or 07:30 it is set, at 08:00 it is not.
            if (hour > cd.get(Calendar.HOUR_OF_DAY)
                    || (hour == cd.get(Calendar.HOUR_OF_DAY) && minute >= cd.get(Calendar.MINUTE))) {
                AlarmManagerUtil.setAlarm(getContext(), 1, hour, minute, 0, 0, "主人，该起床啦~", 2);
            }

        } else if (list.size() != 0) {
            // Rows can hold the Chinese morning and afternoon labels, which are shown as AM and
            // PM; any other value is shown unchanged.
            if (list.get(0).getApm().equals("上午")) {
                apmText.setText("AM");
            } else if (list.get(0).getApm().equals("下午")) {
                apmText.setText("PM");
            } else {
                apmText.setText(list.get(0).getApm());
            }
            // Hour and minute are stored as strings; parseInt throws NumberFormatException on
            // non-numeric text.
            hour = Integer.parseInt(list.get(0).getHour());
            minute = Integer.parseInt(list.get(0).getMint());

            // Pads each part to two digits: hour 9 and minute 5 give 09:05, and hour 21 and minute
            // 30 give 21:30.
            if (hour < 10) {
                if (minute < 10) {
                    time = "0" + hour + ":0" + minute;
                } else {
                    time = "0" + hour + ":" + minute;
                }
            } else {
                if (minute < 10) {
                    time = hour + ":0" + minute;
                } else {
                    time = hour + ":" + minute;
                }
            }
            alarmTime.setText(time);
            remainderTime.setText("闹钟已开启");
            // A stored alarm counts as on at every launch, so the switch preference is rewritten
            // as on.
            PreferencesUtil.putString(KEY.AlarmSwitch, "开");

            Calendar cd = Calendar.getInstance();
            Log.e("TAG", " cd.get(Calendar.HOUR) = " + cd.get(Calendar.HOUR));
            Log.e("TAG", " cd.get(Calendar.HOUR_OF_DAY) = " + cd.get(Calendar.HOUR_OF_DAY));

            // Same rule as the first-run branch: hour 22 and minute 0 at 21:59 schedules, at 22:01
            // it does not.
            if (hour > cd.get(Calendar.HOUR_OF_DAY)
                    || (hour == cd.get(Calendar.HOUR_OF_DAY) && minute >= cd.get(Calendar.MINUTE))) {
                AlarmManagerUtil.setAlarm(getContext(), 1, hour, minute, 0, 0, "主人，该起床啦~", 2);
            }
        }

        // All of these taps go through onClick, which also reinstalls the switch listener before
        // it dispatches.
        remainderTime.setOnClickListener(this);
        sleepDco.setOnClickListener(this);
        sleepPic.setOnClickListener(this);
        toSleepMusic.setOnClickListener(this);
        vipMusic.setOnClickListener(this);
        start_sleep.setOnClickListener(this);
        alarmTime.setOnClickListener(this);
        vipButton.setOnClickListener(this);

        // The switch is not in the view binding, so it is looked up here by id.
        switchButton = findViewById(R.id.switchButton);
        switchButton.setOnClickListener(this);
        // No listener is attached yet, so checking the switch here does not schedule anything by
        // itself.
        switchButton.setChecked(true);
        // Attaches the switch listener now (no case for the switch in onClick), so the first tap acts.
        onClick(switchButton);

        // Fills the bound banner ViewPager.
        initBanner();
        // Asks the server whether a newer app version exists.
        checkNew();
        // Below API 23 there is no such settings request: hasIgnored stays false and only the
        // toast runs on every launch.
        ignoreBatteryOptimization(this);
        StatusBarCompat.translucentStatusBar(this, true);
    }

    /**
     * Hands the bound ViewPager to HomeBannerUtils for this activity.
     */
    public void initBanner() {
        new HomeBannerUtils().show(HomeActivity.this, banner);
    }

    /**
     * Dispatches by view id; views with no case, such as the switch and remainderTime, only
     * refresh the switch listener.
     */
    @Override
    public void onClick(View v) {

        // Runs on every click of any registered view and replaces the previous listener.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on schedules with the current hour and minute, but only while
                // that time is still ahead today.
                if (isChecked) {
                    remainderTime.setText("闹钟已开启");
                    // The alarm string comes from the displayed label, which initView and onTime
                    // keep in sync with hour and minute.
                    time = alarmTime.getText().toString();
                    Calendar cd = Calendar.getInstance();
                    PreferencesUtil.putString(KEY.AlarmSwitch, "开");

                    if (hour > cd.get(Calendar.HOUR_OF_DAY)
                            || (hour == cd.get(Calendar.HOUR_OF_DAY) && minute >= cd.get(Calendar.MINUTE))) {
                        AlarmManagerUtil.setAlarm(getContext(), 1, hour, minute, 0, 0, "主人，该起床啦~", 2);
                    }
                } else {
                    // Turning the switch off clears time, so the player later gets an empty alarm
                    // extra, and it cancels request code 0 for both the alarm action and an empty
                    // action.
                    remainderTime.setText("闹钟已关闭");
                    PreferencesUtil.putString(KEY.AlarmSwitch, "关");
                    time = "";
                    AlarmManagerUtil.cancelAlarm(getContext(), AlarmManagerUtil.ALARM_ACTION, 0);
                    AlarmManagerUtil.cancelAlarm(getContext(), "", 0);
                }
            }
        });

        switch (v.getId()) {
            case R.id.docment:
                startActivity(new Intent(getContext(), SleepDocmentActivity.class));
                break;
            case R.id.picture_sleep:
                startActivity(new Intent(getContext(), SleepPictureActivity.class));
                break;
            case R.id.music_sleep:
                startActivity(new Intent(this, MusicListActivityTwo.class).putExtra("main", "0"));
                break;
            case R.id.music_vip_list:
                // A date picker opens only if at least one TimeDataInfo row exists; otherwise a
                // toast says that no report exists.
                if (!LitePal.findAll(TimeDataInfo.class).isEmpty()) {
                    getDate();
                } else {
                    ToastUtils.showShortToast("您当前没有睡眠报告可供查看");
                }

                break;
            case R.id.alarmTime:
                getTime();
                break;
            case R.id.start_sleep:
                // The button is disabled for one second on a background thread, which drops quick
                // repeated taps, and is re-enabled on the UI thread.
                start_sleep.setClickable(false);
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                        runOnUiThread(() -> {
                            start_sleep.setClickable(true);
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();

                // The player receives the alarm as HH:mm, or an empty string when the alarm is
                // off.
                Intent sleep = new Intent(getContext(), MusicPlayActivityTwo.class);
                Log.e("tag", time + " 发送 = zzzz");
                if (!Utils.isEmpty(time)) {
                    sleep.putExtra("alarm", time);
                } else {
                    sleep.putExtra("alarm", "");
                }
                // Unmutes music before starting the player with request code 9, which
                // onActivityResult matches.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                startActivityForResult(sleep, 9);
                break;
            case R.id.vipButton:
                startActivity(new Intent(getContext(), MineActivity.class));
                break;
        }
    }

    /**
     * 忽略应用电池优化
     */
    public void ignoreBatteryOptimization(Activity activity) {

        // isIgnoringBatteryOptimizations exists only from API 23, so the check is guarded.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        boolean hasIgnored = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            Log.e("tag", "hasIgnored = " + hasIgnored);
        }

        // Opens the system prompt that asks to exempt this package; an app that is already exempt
        // sees nothing.
        if (!hasIgnored && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            startActivity(intent);
        }

        // The toast shows whenever there is no exemption, even while the prompt is open, because
        // the prompt's result is not awaited.
        if (!hasIgnored) {
            ToastUtils.showLongToast("拒绝此权限可能会导致相关功能无法正常使用哦~");
        }
    }


    /**
     * Opens a 24-hour holo picker at the calendar field's time; the chosen time is saved to
     * preferences first and then applied by onTime.
     */
    private void getTime() {
        new TimePickerDialog(HomeActivity.this,
                AlertDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker,
                                          int hour, int minute) {

                        // The display string uses a full-width colon and no padding, so 7 and 5
                        // give 7：5; hour and minute are also stored separately.
                        PreferencesUtil.putString(KEY.alarmClockTimeTv, hour + "：" + minute);
                        PreferencesUtil.putString(KEY.alarmClockTimeH, hour + "");
                        PreferencesUtil.putString(KEY.alarmClockTimeM, minute + "");

                        HomeActivity.this.onTime(timePicker, hour, minute);
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Replaces the stored alarm with the picked time, updates the labels and fields, and schedules
     * it when it is still ahead today.
     */
    public void onTime(TimePicker tp, int hour, int minute) {
        // Deletes every alarm row first, so at most one row exists after the save below.
        int deleted = LitePal.deleteAll(AlarmTimeInfo.class);
        Log.e("tag", "删除 = " + deleted);
        // Moves the shared calendar to today at the picked time with seconds set to 10, so AM_PM
        // matches the pick: 13:00 gives PM and 09:00 gives AM.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), hour, minute,
                10);
        Log.e("tag", "时间 = " + calendar.getTimeInMillis());
        int amPm = calendar.get(Calendar.AM_PM);
        Log.e("tag", "时间 = " + amPm);

        if (amPm == Calendar.AM) {
            apms = "AM";
        } else {
            apms = "PM";
        }
        if (hour < 10) {
            if (minute < 10) {
                time = "0" + hour + ":0" + minute;
            } else {
                time = "0" + hour + ":" + minute;
            }
        } else {
            if (minute < 10) {
                time = hour + ":0" + minute;
            } else {
                time = hour + ":" + minute;
            }
        }

        Log.e("tag", "time   =   " + time);

        if (!Utils.isEmpty(time)) {
            apmText.setVisibility(View.VISIBLE);
            apmText.setText(apms);
            alarmTime.setText(time);
            remainderTime.setText("闹钟已开启");

            alarmTimeInfo = new AlarmTimeInfo();
            alarmTimeInfo.setId("1");
            alarmTimeInfo.setApm(apms);
            alarmTimeInfo.setHour(hour + "");
            alarmTimeInfo.setMint(minute + "");
            alarmTimeInfo.save();

            // The fields are updated only here, after the save, so the switch listener below sees
            // the new time.
            this.hour = hour;
            this.minute = minute;

            // If the switch was off, this fires the listener installed in onClick, which runs the
            // same scheduling check; if it was already on, no event fires and only the check below
            // runs.
            switchButton.setChecked(true);

            Calendar cd = Calendar.getInstance();
            if (this.hour > cd.get(Calendar.HOUR_OF_DAY)
                    || (this.hour == cd.get(Calendar.HOUR_OF_DAY) && minute >= cd.get(Calendar.MINUTE))) {
                AlarmManagerUtil.setAlarm(getContext(), 1, hour, minute, 0, 0, "主人，该起床啦~", 2);
            }
        }
    }

    /**
     * State written by onDateSet: the picked date and today's date, both formatted as yyyy-MM-dd.
     */
    private String date;
    private Date nowTime;
    private SimpleDateFormat sd;
    private String radioNewDate;

    /**
     * The activity is the listener, so the chosen date arrives in onDateSet.
     */
    private void getDate() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(mContext, this, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based, so index 0 becomes month 1 before formatting.
        month = month + 1;

        // Builds a zero-padded yyyy-MM-dd string that matches the SimpleDateFormat output and the
        // time_id lookup: month index 2 and day 5 give -03-05.
        if (month < 10) {
            if (dayOfMonth<10){
                date = year + "-" + "0" + month + "-" + "0" + dayOfMonth;
            }else {
                date = year + "-" + "0" + month + "-" + dayOfMonth;
            }
        } else {
            if (dayOfMonth<10){
                date = year + "-" + month + "-" + "0" + dayOfMonth;
            }else {
                date = year + "-" + month + "-" + dayOfMonth;
            }
        }
        Log.e("tag", "date  =   " + date);

        nowTime = new Date(System.currentTimeMillis());
        sd = new SimpleDateFormat("yyyy-MM-dd");
        radioNewDate = sd.format(nowTime);
        Log.e("tag", "today  =   " + radioNewDate);

        // When IsVipOutOffTime returns true, only today's report can be opened; any other date
        // shows a membership toast and opens VipActivity.
        if (AppDataModel.getInstance().IsVipOutOffTime()) {
            if (date.equalsIgnoreCase(radioNewDate)) {
                // Only the first matching row's start and end times are passed to the report.
                List<TimeDataInfo> timeDataInfoList = LitePal.where("time_id = ?", date).find(TimeDataInfo.class);
                if (!timeDataInfoList.isEmpty()) {
                    Intent intent = new Intent(mContext, SleepReportActivity.class);
                    intent.putExtra("curentTime", timeDataInfoList.get(0).getStarTime());
                    intent.putExtra("endTime", timeDataInfoList.get(0).getEndTime());
                    intent.putExtra("date", date);
                    SleepReportActivity.StartSleepReport(this, intent);
                } else {
                    ToastUtils.showShortToast("您选择的日期没有睡眠报告");
                }

            } else {
                ToastUtils.showLongToast("会员才可查看其他日期报告哦~快去注册会员吧");
                VipActivity.stat(mContext);
            }

        } else {
            // In this branch any picked date is looked up, with no limit to today.
            if (!Utils.isEmpty(date)) {
                List<TimeDataInfo> timeDataInfoList = LitePal.where("time_id = ?", date).find(TimeDataInfo.class);
                if (!timeDataInfoList.isEmpty()) {
                    Intent intent = new Intent(mContext, SleepReportActivity.class);
                    intent.putExtra("curentTime", timeDataInfoList.get(0).getStarTime());
                    intent.putExtra("endTime", timeDataInfoList.get(0).getEndTime());
                    intent.putExtra("date", date);
                    SleepReportActivity.StartSleepReport(this, intent);

                } else {
                    ToastUtils.showShortToast("您选择的日期没有睡眠报告");
                }
            }
        }
    }

    /**
     * Exit needs two presses: a press more than 2000 ms after the recorded one shows a toast and
     * records the time, and a second press within 2000 ms unmutes music and finishes.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            finish();
        }
    }

    /**
     * Clears the static launch flag so startHome can launch again, then ends the whole process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStart = false;
        System.exit(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shouye;
    }

    @Override
    public void initData() {

    }

    /**
     * Binds the annotated views to this activity and keeps the activity as the context for the
     * dialogs and report intents.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        Log.e("tag", "onCreate");
    }

    /**
     * Only a non-null, successful response that flags a new version shows the dialog; errors and
     * failures are ignored.
     */
    private void checkNew() {

        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, GetNewBean getNewBean) {
                if (getNewBean != null) {
                    if (getNewBean.isIssucc() && getNewBean.isHasnew()) {
                        showNewDialog(getNewBean);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * On return from the player (request 9), mutes the music stream if music is still playing,
     * which reverses the unmute done before the launch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9) {
            if (audioManager.isMusicActive()) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }
    }

    /**
     * Both close controls dismiss the dialog; the update control opens the download URL in a
     * viewer and leaves the dialog open.
     */
    private void showNewDialog(GetNewBean bean) {
        CenterDialog dialog = new CenterDialog(getContext(), R.layout.dialog_get_new_layout, new int[]{R.id.iv_dis, R.id.tv_close, R.id.tv_updata});
        dialog.setOnCenterClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_dis:
                        dialog.dismiss();
                        break;
                    case R.id.tv_close:
                        dialog.dismiss();
                        break;
                    case R.id.tv_updata:
                        // The version name and change log are filled in after show, below.
                        Uri uri = Uri.parse(bean.getDownurl());
                        if (uri != null) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }

                        break;
                }
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_new_code, "新版本" + bean.getVername());
        dialog.setText(R.id.tv_new_info, bean.getLog());
    }

    /**
     * These lifecycle overrides only log and defer to the base class.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("tag", "onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("tag", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("tag", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("tag", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("tag", "onStop");
    }

    /**
     * Static, so it is shared by every instance in the process; it is true from a startHome launch
     * until onDestroy.
     */
    private static boolean isStart = false;

    /**
     * Repeated calls are ignored until onDestroy resets the flag, because the flag is set right
     * after the first launch.
     */
    public static void startHome(Context context) {
        if (!isStart) {
            context.startActivity(new Intent(context, HomeActivity.class));
            isStart = true;
        }
    }
}
