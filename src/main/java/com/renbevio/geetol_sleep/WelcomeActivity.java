/*
 * Runs the launch screen: it shows the splash layout, asks first-time users to accept an
 * agreement, and then hands control to RegUtils. When RegUtils calls back, the screen counts down
 * 3-2-1 and then opens HomeActivity. The "ONE_START" preference records that go() has run, so
 * later launches skip the dialog. The countdown is a chain of delayed Handler messages in which
 * each step posts the next, and both the skip button and onDestroy cancel that chain.
 */
package com.renbevio.geetol_sleep;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.renbevio.geetol_sleep.databinding.ActivitySplashBinding;
import com.renbevio.geetol_sleep.lp.dialog.AgreementDialog;
import com.renbevio.geetol_sleep.lp.utils.PreferencesUtil;
import com.renbevio.geetol_sleep.lp.utils.StatusBarCompat;
import com.renbevio.geetol_sleep.ui.RegUtils;
import com.renbevio.geetol_sleep.ui.activity.HomeActivity;
import com.gtdev5.geetolsdk.mylibrary.base.BaseLaunchActivity;

public class WelcomeActivity extends BaseLaunchActivity {
    private RegUtils regUtils;
    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        StatusBarCompat.translucentStatusBar(this, true);
        binding.ivSplashAd.setVisibility(View.VISIBLE);

        regUtils = new RegUtils(this);

        // 首次启动先弹出协议对话框
        if (TextUtils.isEmpty(PreferencesUtil.getString("ONE_START"))) {
            // In this branch go() runs only when the dialog invokes its listener, so "ONE_START"
            // stays unset until then and the dialog returns on the next launch.
            AgreementDialog agreementDialog = new AgreementDialog(this, view -> go());
            agreementDialog.show();
        } else {
            go();
        }

    }

    /**
     * Message codes count down: 3 shows "2" and posts 2, 2 shows "1" and posts 1, and 1 opens home
     * and closes the splash. Each step is one second after the last, so from the "3" set in
     * GotoMainSendMsg home opens about three seconds later.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    HomeActivity.startHome(WelcomeActivity.this);
                    finish();
                    break;
                case 2:
                    binding.tvTime.setText("1");
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 3:
                    binding.tvTime.setText("2");
                    handler.sendEmptyMessageDelayed(2, 1000);
                    break;

            }
            return false;
        }
    });

    private void go() {
        initAnimation();

        // The countdown and skip button appear only once regUtils invokes this callback; until
        // then the splash stays on screen with neither.
        regUtils.run(() -> GotoMainSendMsg());
        PreferencesUtil.putString("ONE_START", "1");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash ends the countdown and the presenter, so home is not opened later.
        handler.removeCallbacksAndMessages(null);
        regUtils.detach();
    }

    private void GotoMainSendMsg() {

        binding.tvTime.setText("3");
        handler.sendEmptyMessageDelayed(3, 1000);

        binding.llSkip.setVisibility(View.VISIBLE);
        // Skip drops whichever countdown step is pending and posts 1 at once, so home opens
        // immediately and is opened only once.
        binding.llSkip.setOnClickListener(v -> {
            handler.removeMessages(3);
            handler.removeMessages(2);
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that RegUtils receives the permission results delivered to this activity.
        regUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void initAnimation() {
    }

    @Override
    protected void jumpToNext() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }


}
