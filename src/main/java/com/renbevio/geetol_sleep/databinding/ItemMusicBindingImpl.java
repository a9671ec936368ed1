/*
 * Concrete binding for item_music. It finds five views by id in one pass at construction and
 * passes them on in slot order. There are no variables, so the binding hooks have nothing to do.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.lp.view.diy.CircleProgressView;

public class ItemMusicBindingImpl extends ItemMusicBinding {
    /**
     * The children hold slots 1 to 5 and the root holds slot 0, so mapBindings gets a size of 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_square, 1);
        sViewsWithIds.put(R.id.mask, 2);
        sViewsWithIds.put(R.id.iv_talen_type, 3);
        sViewsWithIds.put(R.id.circle_progress, 4);
        sViewsWithIds.put(R.id.tv_talen_title, 5);
    }

    public ItemMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is dropped because the base class has no root field. Slot 2 is cast
        // to TextView for mask, so that view must be a TextView.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (CircleProgressView) bindings[4], (TextView) bindings[5]);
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
