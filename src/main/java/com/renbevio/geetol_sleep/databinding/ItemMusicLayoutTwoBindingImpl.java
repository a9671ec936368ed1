/*
 * Concrete binding for item_music_layout_two. At construction it maps four children found by id
 * plus the root, and passes all five on with the root first. The layout has no variables, so the
 * binding hooks are empty.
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

public class ItemMusicLayoutTwoBindingImpl extends ItemMusicLayoutTwoBinding {
    /**
     * Id to slot table shared by all instances. Slots 1 to 4 are the children and slot 0 is the
     * root, so the array size is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_square, 1);
        sViewsWithIds.put(R.id.play, 2);
        sViewsWithIds.put(R.id.vip, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public ItemMusicLayoutTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemMusicLayoutTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to LinearLayout, so the layout's root must be a LinearLayout or
        // construction throws.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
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
