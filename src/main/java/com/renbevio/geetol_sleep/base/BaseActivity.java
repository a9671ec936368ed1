/*
 * Base for the app's activities: it inflates the subclass layout, calls the subclass's view and
 * data hooks, and implements BaseView so a presenter can reach a Context and show short toasts. It
 * also keeps one loading dialog that showLoading and hideLoading share.
 */
package com.renbevio.geetol_sleep.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Sets the content view from getLayoutId in onCreate. Subclasses bind their views after
 * super.onCreate, so initView and initData run later, in onPostCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is built on the first call only and reused after that, so repeated calls show the
     * same dialog rather than stacking new ones.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // The null check covers hideLoading called before any showLoading, and isShowing skips
        // dismissing a dialog that is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
