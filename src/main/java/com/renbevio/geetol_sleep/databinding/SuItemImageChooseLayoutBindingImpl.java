/*
 * Concrete binding for the image choice item. mapBindings fills a three-slot array: slot 0 becomes
 * the FrameLayout field, and the image views matched by id sit at slots 1 and 2. The private
 * constructor casts these into the base fields, and with no variables every binding hook is empty.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renbevio.geetol_sleep.R;

public class SuItemImageChooseLayoutBindingImpl extends SuItemImageChooseLayoutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv, 1);
        // iv_del takes slot 2, right after iv at slot 1; these numbers must match the indexes that
        // the private constructor reads.
        sViewsWithIds.put(R.id.iv_del, 2);
    }

    public SuItemImageChooseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SuItemImageChooseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type no longer matches its cast throws ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2]);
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
