package com.renbevio.geetol_sleep.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.renbevio.geetol_sleep.ui.contract.SplashContract;
import com.renbevio.geetol_sleep.ui.presenter.SplashPresenter;

/**
 * The splash view for WelcomeActivity: runs SplashPresenter and, once it is done, calls back on the
 * main thread.
 */
public class RegUtils implements SplashContract.View {
    private final Activity activity;
    private final SplashPresenter presenter = new SplashPresenter();
    private Runnable callback;

    public RegUtils(Activity activity) {
        this.activity = activity;
    }

    public void run(Runnable callback) {
        this.callback = callback;
        presenter.attachView(this);
        presenter.start();
    }

    /** The splash is gone: the presenter stops and calls back no more. */
    public void detach() {
        presenter.detachView();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showPermissionDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("需要这些权限才能记录您的睡眠，请重新授权")
                .setCancelable(false)
                .setPositiveButton("重新授权", (dialog, which) -> presenter.checkPermissions())
                .setNegativeButton("退出", (dialog, which) -> activity.finish())
                .show();
    }

    /**
     * Called from the presenter's Timer thread. The presenter has nothing left to do, so it is
     * detached, which also ends its Timer.
     */
    @Override
    public void jumpActivity() {
        activity.runOnUiThread(callback);
        presenter.detachView();
    }

    @Override
    public void showAdimage(String url) {
    }

    @Override
    public void hideAdimage() {
    }

    @Override
    public void showDisButton() {
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
