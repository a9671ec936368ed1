/*
 * Holds the views of allmusic_layout_two: a back image, a TabLayout with a ViewPager, and a play
 * bar with an image, a name text, a button image, a progress bar and a button text. Each field is
 * final and is set once by the constructor, which the Impl subclass calls with views found in the
 * inflated layout.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding of layout/allmusic_layout_two, with the views that its callers use.
 */
public abstract class AllmusicLayoutTwoBinding extends ViewDataBinding {
    /**
     * root is the inflated layout's own root LinearLayout, taken from slot 0, not a child found by
     * id.
     */
    public final LinearLayout root;
    public final ImageView ivTitleBack;
    public final TabLayout tab;
    public final ViewPager vp;
    public final LinearLayout playLay;
    public final ImageView musicPic;
    public final TextView musicName;
    public final LinearLayout playBtLay;
    public final ImageView playBtImg;
    public final ProgressBar progressBar3;
    public final TextView playBtTv;

    /**
     * Parameters follow the field order; the Impl passes them in slot order 0 to 10.
     */
    protected AllmusicLayoutTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, ImageView ivTitleBack, TabLayout tab, ViewPager vp, LinearLayout playLay, ImageView musicPic, TextView musicName, LinearLayout playBtLay, ImageView playBtImg, ProgressBar progressBar3, TextView playBtTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ivTitleBack = ivTitleBack;
        this.tab = tab;
        this.vp = vp;
        this.playLay = playLay;
        this.musicPic = musicPic;
        this.musicName = musicName;
        this.playBtLay = playBtLay;
        this.playBtImg = playBtImg;
        this.progressBar3 = progressBar3;
        this.playBtTv = playBtTv;
    }
}
