/*
 * Abstract binding of the right-hand reply item layout that holds three TextViews, tvName,
 * tvNameService and tvContext, and the RecyclerView rcImg as public final fields, set once by the
 * subclass constructor. It keeps no container field, unlike the other item bindings in this
 * package.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of layout/su_item_reply_right_layout, with the views that its callers use.
 */
public abstract class SuItemReplyRightLayoutBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvNameService;
    public final TextView tvContext;
    public final RecyclerView rcImg;

    protected SuItemReplyRightLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvNameService, TextView tvContext, RecyclerView rcImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvNameService = tvNameService;
        this.tvContext = tvContext;
        this.rcImg = rcImg;
    }
}
