/*
 * Concrete binding for allmusic_layout_two. At construction it maps ten views found by id, plus
 * the root, into an array and hands them to the base class. The layout has no variables, so the
 * binding hooks do nothing.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;

public class AllmusicLayoutTwoBindingImpl extends AllmusicLayoutTwoBinding {
    /**
     * View id to slot: the children take slots 1 to 10 and the root takes slot 0, which gives the
     * array size of 11 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_title_back, 1);
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(R.id.play_lay, 4);
        sViewsWithIds.put(R.id.music_pic, 5);
        sViewsWithIds.put(R.id.music_name, 6);
        sViewsWithIds.put(R.id.play_bt_lay, 7);
        sViewsWithIds.put(R.id.play_bt_img, 8);
        sViewsWithIds.put(R.id.progressBar3, 9);
        sViewsWithIds.put(R.id.play_bt_tv, 10);
    }

    public AllmusicLayoutTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The null argument is the included-layouts table, since this layout includes none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AllmusicLayoutTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (TabLayout) bindings[2], (ViewPager) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7], (ImageView) bindings[8], (ProgressBar) bindings[9], (TextView) bindings[10]);
        // setRootTag tags the root with this binding so that DataBindingUtil.getBinding on the
        // root view finds it.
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
