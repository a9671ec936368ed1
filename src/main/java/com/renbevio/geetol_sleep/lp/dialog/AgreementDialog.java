/*
 * Builds a title-less dialog over the given activity from dialog_agreement and wires its four text
 * views. Two of them open the bundled privacy and user agreement pages in WebActivity without
 * closing the dialog, while agree and refuse both dismiss it before doing their own work.
 */
package com.renbevio.geetol_sleep.lp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.lp.view.WebActivity;

/**
 * First-launch agreement: agreeing dismisses and calls the listener, refusing closes the activity.
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        // Back presses and outside taps cannot close it, so agree and refuse are the only ways
        // out.
        setCancelable(false);
        findViewById(R.id.tv_agreement_privacy).setOnClickListener(v -> WebActivity.start(activity, "file:///android_asset/privacy.html", "隐私政策"));
        findViewById(R.id.tv_agreement_user).setOnClickListener(v -> WebActivity.start(activity, "file:///android_asset/user.html", "用户协议"));
        findViewById(R.id.tv_agreement_agree).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        findViewById(R.id.tv_agreement_refuse).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}
