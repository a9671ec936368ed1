/*
 * Abstract binding of the image choice item layout that holds its FrameLayout container and the
 * image views iv and ivDel as public final fields, each set once by the subclass constructor from
 * views found in the inflated tree.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Binding of layout/su_item_image_choose_layout, with the views that its callers use.
 */
public abstract class SuItemImageChooseLayoutBinding extends ViewDataBinding {
    public final FrameLayout root;
    public final ImageView iv;
    public final ImageView ivDel;

    protected SuItemImageChooseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout root, ImageView iv, ImageView ivDel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.iv = iv;
        this.ivDel = ivDel;
    }
}
