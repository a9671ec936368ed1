/*
 * Concrete binding that lets mapBindings find the ViewPager by id and passes it to the base class;
 * no variables exist, so every binding hook does nothing.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.renbevio.geetol_sleep.R;

public class ShowImgActivityBindingImpl extends ShowImgActivityBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // view_pager is stored at slot 1 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.view_pager, 1);
    }

    public ShowImgActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Size 2 holds slot 0 and the pager at slot 1.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ShowImgActivityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Only slot 1 is used here; slot 0 is not passed on.
        super(component, root, (ViewPager) bindings[1]);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
