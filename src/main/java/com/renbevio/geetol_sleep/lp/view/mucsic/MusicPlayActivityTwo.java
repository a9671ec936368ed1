/*
 * Runs a sleep session screen: it shows the current track name or names and play state from
 * MusicService, toggles playback, offers a timer that pauses music after a chosen number of
 * minutes, and ends the session with a press-and-hold countdown. initData records the session
 * start time and day; a recording thread starts only when the network is connected, otherwise a
 * dialog points to system settings. One Handler drives everything by message code: 1 is a
 * countdown tick while the stop control is held, 4 ends the session and 5 is a one-minute timer
 * tick. Ending compares elapsed time with ten minutes to decide whether to open the sleep report;
 * both outcomes pause and clear the service and finish.
 */
package com.renbevio.geetol_sleep.lp.view.mucsic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.audio.util.AudioRecordDemo;
import com.renbevio.geetol_sleep.lp.utils.MusicService;
import com.renbevio.geetol_sleep.lp.utils.StatusBarCompat;
import com.renbevio.geetol_sleep.lp.utils.TimeUtils;
import com.renbevio.geetol_sleep.lp.utils.ToastUtils;
import com.renbevio.geetol_sleep.ui.activity.SleepReportActivity;
import com.renbevio.geetol_sleep.ui.adapter.TimeDelayAdapter;
import com.renbevio.geetol_sleep.utils.BottomDialog;
import com.renbevio.geetol_sleep.utils.CenterDialog;
import com.renbevio.geetol_sleep.lp.utils.NetWorkUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.litepal.LitePalApplication;

public class MusicPlayActivityTwo extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, MusicService.PlayOk {

    private ImageView closeTime;
    private ImageView musicList;
    private TextView stopSleep;
    private TextView time;
    private TextView musicName;
    private TextView timeStop;
    private TextView tvCountdown;
    private CardView imgPlayBg;
    private ImageView imgPlay;
    private TextView countdown;

    private Context mContext;

    /**
     * Time of the last back press; it starts at 0, so the first press always shows the toast.
     */
    private long mExitTime;

     /**
      * Set once in initData during onCreate and passed to the report as the session start.
      */
     private long curentTime;   //进入时间
    private long endTime;    //结束时间
    /**
     * Day the session began, formatted by initData.
     */
    private String radioNewDate;
    private AudioRecordDemo.AudioRecordThread audioRecordThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initPlayView writes into the views it looks up.
        initView();
        initPlayView();
        initData();
        // Without a network the recording thread is never created and audioRecordThread stays
        // null.
        if (NetWorkUtils.isNetworkConnected()) {
            audioRecordThread = new AudioRecordDemo.AudioRecordThread();
            audioRecordThread.start();
        }else {
            showDialog();
        }

    }
    private void initData() {
            mContext = this;
           Date date = new Date(System.currentTimeMillis());
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
          radioNewDate = simpleDateFormat.format(date);
         // Elapsed sleep is measured from here, when the screen is created, not from when music
         // starts.
         curentTime = System.currentTimeMillis();

    }
    private void initView() {
        setContentView(R.layout.activity_talens_play_two);

        time = findViewById(R.id.time);
        closeTime = findViewById(R.id.close_time);
        musicList = findViewById(R.id.music_list);
        stopSleep = findViewById(R.id.stop_sleep);
        tvCountdown = findViewById(R.id.tv_countdown);
        countdown = findViewById(R.id.countdown);
        timeStop = findViewById(R.id.timeStop);
        musicName = findViewById(R.id.music_name);
        imgPlayBg = findViewById(R.id.img_play_bg);
        imgPlay = findViewById(R.id.img_play);
        StatusBarCompat.translucentStatusBar(this, true);
        new TimeUtils().show(time);
        closeTime.setOnClickListener(this);
        musicList.setOnClickListener(this);
        imgPlayBg.setOnClickListener(this);

        // A touch listener rather than a click listener lets the press and the release be handled
        // separately for the hold countdown.
        stopSleep.setOnTouchListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the icon and names when coming back, for example from the music list, where
        // the selection may have changed.
        initPlayView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A stop timer still pending would otherwise pause whatever plays after this screen.
        handler.removeMessages(5);
    }

    private void initPlayView() {
        if (MusicService.isPlaying) {
            imgPlay.setImageResource(R.drawable.pause_white);
        } else {
            imgPlay.setImageResource(R.drawable.play_white);
        }
        String s;
        // Multiple tracks are joined with " + ", for example titles A, B and C give "A + B + C";
        // an empty list leaves s null.
        if (MusicService.isMultiple) {
            s = null;
            for (int i = 0; i < MusicService.uris.size(); i++) {
                if (s == null) {
                    s = MusicService.uris.get(i).getTitle();
                } else {
                    s = s + " + " + MusicService.uris.get(i).getTitle();
                }
            }
        } else {
            s = MusicService.LongMp3Mode.getTitle();
        }
        musicName.setText(s);
    }

    /**
     * Countdown step for the hold: 3 at start, lowered on each tick, and reset to 3 whenever the
     * finger lifts.
     */
    private int tvType = 3;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_time: //设置定时
                showTimeSetDialog();
                break;
            case R.id.music_list:
                startActivity(new Intent(this, MusicListActivityTwo.class));
                break;
            case R.id.img_play_bg:
                // With neither a list nor a single track selected, the press opens the music list
                // instead of playing.
                if (MusicService.uris.size() == 0 && MusicService.LongMp3Mode == null) {
                    startActivity(new Intent(this, MusicListActivityTwo.class));
                    ToastUtils.show("请先选择音乐");
                    return;
                }
                // The icon is switched before Play so it changes at once; this activity is passed
                // as the PlayOk callback, whose ok() does nothing.
                if (!MusicService.isPlaying) {
                    imgPlay.setImageResource(R.drawable.pause_white);
                    MusicService.Play(this);
                } else {
                    MusicService.Pause();
                    imgPlay.setImageResource(R.drawable.play_white);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms send the user to the home screen instead of finishing, so the
        // activity and its music stay alive; a press at t then t+1500 goes home, while t+2500
        // shows the toast again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.show("再按一次退出到桌面");
            mExitTime = System.currentTimeMillis();
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

            if (v.getId() == R.id.stop_sleep) {
                switch (event.getAction()) {
                    // Pressing starts the tick chain immediately and hides the normal controls
                    // behind the countdown.
                    case MotionEvent.ACTION_DOWN://使用递归，到进入倒计时为止正常的圆他们应该是隐藏的
                        handler.sendEmptyMessage(1);
                        imgPlay.setVisibility(View.GONE);
                        musicName.setVisibility(View.GONE);
                        closeTime.setVisibility(View.GONE);
                        musicList.setVisibility(View.GONE);
                        tvCountdown.setVisibility(View.VISIBLE);
                        countdown.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting early cancels the pending tick and restores the controls, so the
                        // next hold starts again from 3.
                        tvType = 3;
                        handler.removeMessages(1);
                        imgPlay.setVisibility(View.VISIBLE);
                        musicName.setVisibility(View.VISIBLE);
                        closeTime.setVisibility(View.VISIBLE);
                        musicList.setVisibility(View.VISIBLE);
                        tvCountdown.setVisibility(View.GONE);
                        countdown.setVisibility(View.GONE);
                        break;
                }
            }
        // Consuming every event is what keeps ACTION_UP coming to this listener after ACTION_DOWN.
        return true;
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Traced from a fresh hold: at 0 s it shows 3 and tvType becomes 2, at 1 s it
                    // shows 2, at 2 s it shows 1 and tvType reaches 0, and at 3 s message 4 ends
                    // the session.
                    if (tvType != 0) {
                        if (tvType == 3) {
                            countdown.setText("3");
                            tvCountdown.setText("你醒来了啊~");
                        } else if (tvType == 2) {
                            countdown.setText("2");
                            tvCountdown.setText("起床吧~~");
                        } else if (tvType == 1) {
                            countdown.setText("1");
                            tvCountdown.setText("新的一天~~");
                        }
                        handler.sendEmptyMessageDelayed(1, 1000);
                        tvType--;
                    }else{
                        handler.sendEmptyMessage(4);
                    }
                    break;
                case 4://点击了结束睡眠
                    //生成睡眠报告
                    endTime = System.currentTimeMillis();  //睡眠时长大于10分钟的生成睡眠报告
                    // 10*60*1000 is 600000 ms, so only sessions longer than ten minutes since
                    // onCreate produce a report.
                    if(endTime-curentTime>10*60*1000){
                            Intent intent = new Intent(mContext,SleepReportActivity.class);
                            intent.putExtra("curentTime",curentTime);
                            intent.putExtra("endTime",endTime);
                            intent.putExtra("date",radioNewDate);
                            intent.putExtra("type","1");
                            SleepReportActivity.StartSleepReport(mContext,intent);
                            // Both branches pause and clear the service and finish; only the
                            // report launch or the toast differs.
                            MusicService.Pause();
                            MusicService.RemoveAll();
                            finish();
                    }else{
                        ToastUtils.show("睡眠时间太短，无法生成睡眠报告");
                            MusicService.Pause();
                            MusicService.RemoveAll();
                            finish();
                    }


                    break;
                case 5:
                    //停止播放音乐
                    if(--minutesLeft==0){
                        MusicService.Pause();
                        timeStop.setText("计时未开启");
                    }else{
                        handler.sendEmptyMessageDelayed(5,1000*60);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void ok() {

    }

    /**
     * 网络不可用时弹出提示
     */
    private void showDialog() {
        // The close button dismisses the dialog; the other opens system settings and leaves the
        // dialog showing.
        CenterDialog dialog = new CenterDialog(this,R.layout.dialog_netwok_layout,new int[]{R.id.tv_close,R.id.tv_updata});
        dialog.setOnCenterClickListener((dialog12, v) -> {
            switch (v.getId()){
                case R.id.tv_close:
                    dialog12.dismiss();
                    break;

                case R.id.tv_updata:
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    break;
            }
        });
        dialog.show();
    }

    /**
     * Minutes left on the stop timer, set from the chosen option and lowered by each message 5.
     */
    private int minutesLeft = 0;
    private void showTimeSetDialog() {
        // display and minutes are index-aligned: position 0 cancels, positions 1 to 4 mean 30, 60,
        // 90 and 120 minutes.
        String [] display = new String[]{"取消定时","30分钟后","1小时后","1.5小时后","2小时后"};
        int [] minutes = new int [] {0,30,60,90,120};
        BottomDialog dialog = new BottomDialog(this,R.layout.dialog_settime_layout,new int []{R.id.bt_exit});
        dialog.setOnCenterClickListener((dialog1, v) -> {
            switch (v.getId()){
                case R.id.bt_exit:
                    dialog1.dismiss();
                    break;
            }
        });
        dialog.show();
        TimeDelayAdapter adapter = new TimeDelayAdapter(Arrays.asList(display));
        dialog.initRecyclerView(R.id.rv, adapter, new LinearLayoutManager(LitePalApplication.getContext()));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setCurent_p(position);
            if(position ==0){
                // Cancelling drops any pending tick, so the music is never paused by the old
                // timer.
                handler.removeMessages(5);
                timeStop.setText("计时未开启");
            }else{
                minutesLeft = minutes[position];
                // Clearing before scheduling means choosing a new time replaces the running chain
                // rather than adding a second one; picking 60 and then 30 leaves only the
                // 30-minute count.
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5,1000*60);
                timeStop.setText("计时开启，音乐将在"+minutesLeft+"分钟后关闭");
            }
            // The dialog closes after every choice, including cancel.
            dialog.dismiss();
        });
    }

}
