/*
 * Concrete binding for the payment choice dialog. mapBindings puts tv_wx, tv_ali and tv_cancel at
 * slots 1 to 3 and the LinearLayout at slot 0. The constructor then reorders the three text views
 * into the base class's tvAli, tvCancel, tvWx parameters.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;

/**
 * Binding of layout wx_ali_dialog: views only, no variables.
 */
public class WxAliDialogBindingImpl extends WxAliDialogBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_wx, 1);
        sViewsWithIds.put(R.id.tv_ali, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }

    public WxAliDialogBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private WxAliDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 2, 3 and 1 map to tvAli, tvCancel and tvWx; swapping them would wire the wrong
        // button to each payment way in PlayDialog.
        super(component, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll is overridden as empty, so this call marks nothing pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
