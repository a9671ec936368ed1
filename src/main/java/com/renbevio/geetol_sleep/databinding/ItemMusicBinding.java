/*
 * Holds the views of item_music: a square image, a mask text, a type text, a CircleProgressView
 * and a title text. The constructor sets each one once, from views that the Impl subclass finds.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevio.geetol_sleep.lp.view.diy.CircleProgressView;

/**
 * Binding of layout/item_music, with the views that its callers use.
 */
public abstract class ItemMusicBinding extends ViewDataBinding {
    public final ImageView ivSquare;
    public final TextView mask;
    public final TextView ivTalenType;
    /**
     * circleProgress is the app's own view class from lp.view.diy, so the layout must use that
     * class under id circle_progress.
     */
    public final CircleProgressView circleProgress;
    public final TextView tvTalenTitle;

    protected ItemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSquare, TextView mask, TextView ivTalenType, CircleProgressView circleProgress, TextView tvTalenTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSquare = ivSquare;
        this.mask = mask;
        this.ivTalenType = ivTalenType;
        this.circleProgress = circleProgress;
        this.tvTalenTitle = tvTalenTitle;
    }
}
