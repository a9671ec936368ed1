/*
 * Abstract binding of the type item layout that holds its LinearLayout container, the ImageView
 * ivIcon and the TextView tvType as public final fields, each set once by the subclass constructor
 * from views found in the inflated tree.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout/su_item_typelayout, with the views that its callers use.
 */
public abstract class SuItemTypelayoutBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final TextView tvType;

    protected SuItemTypelayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, ImageView ivIcon, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvType = tvType;
    }
}
