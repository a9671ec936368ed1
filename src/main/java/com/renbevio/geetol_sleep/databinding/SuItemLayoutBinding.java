/*
 * Abstract binding of the list item layout that holds its LinearLayout container and four
 * TextViews, tvTitle, tvType, tvContent and tvTime, as public final fields. The subclass
 * constructor finds them in the inflated tree and passes them in once, and the fields never change
 * afterwards.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout/su_item_layout, with the views that its callers use.
 */
public abstract class SuItemLayoutBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvType;
    public final TextView tvContent;
    public final TextView tvTime;

    protected SuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, TextView tvTitle, TextView tvType, TextView tvContent, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }
}
