/*
 * Concrete binding for the web page screen. mapBindings finds the three views by id and puts them
 * at slots 1 to 3, and the private constructor casts them into the base fields. No variables
 * exist, so every binding hook is empty.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;

public class WebActivityBindingImpl extends WebActivityBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_title_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        // web_view takes slot 3, after iv_title_back at 1 and tv_title at 2; the casts in the
        // private constructor read the same slots.
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public WebActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Size 4 covers slot 0 and slots 1 to 3.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private WebActivityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is not passed on; the base class takes only the three mapped views.
        super(component, root, (ImageView) bindings[1], (TextView) bindings[2], (WebView) bindings[3]);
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
