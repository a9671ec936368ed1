/*
 * Holds the views of item_music_layout_two: the root LinearLayout, a square image, a play image,
 * and vip and title texts, each set once by the constructor.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout/item_music_layout_two, with the views that its callers use.
 */
public abstract class ItemMusicLayoutTwoBinding extends ViewDataBinding {
    /**
     * Unlike the children, root is the inflated layout's own root view, taken from slot 0.
     */
    public final LinearLayout root;
    public final ImageView ivSquare;
    public final ImageView play;
    public final TextView vip;
    public final TextView title;

    protected ItemMusicLayoutTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, ImageView ivSquare, ImageView play, TextView vip, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ivSquare = ivSquare;
        this.play = play;
        this.vip = vip;
        this.title = title;
    }
}
