/*
 * Exposes the splash layout's ad image, skip container and time text as final fields. The
 * constructor fills them from views that the Impl subclass finds in the inflated layout.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout/activity_splash, with the views that its callers use.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final ImageView ivSplashAd;
    public final LinearLayout llSkip;
    public final TextView tvTime;

    /**
     * _localFieldCount goes to ViewDataBinding; the Impl passes 0 because no observed fields
     * exist.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSplashAd, LinearLayout llSkip, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSplashAd = ivSplashAd;
        this.llSkip = llSkip;
        this.tvTime = tvTime;
    }
}
