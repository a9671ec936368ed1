/*
 * Concrete binding for fragment_natural_layout_two. Its constructor finds fifteen views by id in
 * one pass over the inflated tree and casts each slot to its field type. The layout declares no
 * variables, so the remaining overrides report nothing to bind.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.renbevio.geetol_sleep.R;

public class FragmentNaturalLayoutTwoBindingImpl extends FragmentNaturalLayoutTwoBinding {
    /**
     * Id to slot table, built once when the class loads and shared by every instance. Slots run
     * from 1 to 15 and slot 0 is the root, hence the size of 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.allmusic, 1);
        sViewsWithIds.put(R.id.animalmusic, 2);
        sViewsWithIds.put(R.id.schoolmusic, 3);
        sViewsWithIds.put(R.id.outdoormusic, 4);
        sViewsWithIds.put(R.id.citymusic, 5);
        sViewsWithIds.put(R.id.whitenoisemusic, 6);
        sViewsWithIds.put(R.id.pull, 7);
        sViewsWithIds.put(R.id.rec, 8);
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.image1, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.image2, 12);
        sViewsWithIds.put(R.id.view3, 13);
        sViewsWithIds.put(R.id.image3, 14);
        sViewsWithIds.put(R.id.playing, 15);
    }

    public FragmentNaturalLayoutTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in their slots. A slot stays
        // null if its id is missing from the layout, and the matching field is then null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentNaturalLayoutTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is not passed on because the base class has no root field. Each later
        // slot's cast must match the view's type in the layout.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (PullToRefreshLayout) bindings[7], (RecyclerView) bindings[8], (FrameLayout) bindings[9], (ImageView) bindings[10], (FrameLayout) bindings[11], (ImageView) bindings[12], (FrameLayout) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15]);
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
