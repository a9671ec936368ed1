/*
 * Fills the about screen: a back button, the title, the app's label and its version name from the
 * package manager.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.base.BaseActivity;

/**
 * App name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // The package lookup declares a checked exception; when it is caught, the version view
        // keeps its text from the layout.
        try {
            ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @Override
    public void initData() {
    }
}
