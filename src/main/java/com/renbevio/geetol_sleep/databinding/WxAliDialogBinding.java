/*
 * Abstract binding of the payment choice dialog layout that holds its three TextViews, tvAli,
 * tvCancel and tvWx, as public final fields; PlayDialog attaches its click listeners to them.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of layout wx_ali_dialog.
 */
public abstract class WxAliDialogBinding extends ViewDataBinding {
    public final TextView tvAli;
    public final TextView tvCancel;
    public final TextView tvWx;

    protected WxAliDialogBinding(DataBindingComponent component, View root, int localFieldCount,
                                 TextView tvAli, TextView tvCancel, TextView tvWx) {
        super(component, root, localFieldCount);
        this.tvAli = tvAli;
        this.tvCancel = tvCancel;
        this.tvWx = tvWx;
    }
}
