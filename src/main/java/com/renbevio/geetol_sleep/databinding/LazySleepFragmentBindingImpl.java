/*
 * Concrete binding for the lazy sleep fragment. The public constructor has mapBindings walk the
 * inflated tree into an array, and the private one casts its slots into the base fields. With no
 * layout variables, every binding hook is empty or returns false.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.renbevio.geetol_sleep.R;

public class LazySleepFragmentBindingImpl extends LazySleepFragmentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rv is matched by its id and placed at slot 1; slot 0 is the view cast to the refresh
        // layout below.
        sViewsWithIds.put(R.id.rv, 1);
    }

    public LazySleepFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 and rv's slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LazySleepFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout: a view whose type changes throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (PullToRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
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
