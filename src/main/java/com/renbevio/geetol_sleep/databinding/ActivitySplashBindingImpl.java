/*
 * Concrete binding for activity_splash. It looks up three views by id once, at construction. The
 * layout has no variables or expressions, so every binding hook is empty or reports nothing
 * pending.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array that
     * mapBindings gets has 4 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_splash_ad, 1);
        sViewsWithIds.put(R.id.ll_skip, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are cast to the field types, so a view of another type under one of these
        // ids throws ClassCastException here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3]);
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
