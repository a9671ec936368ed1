package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout/bottom_to_top_activity; no caller uses its views.
 */
public abstract class BottomToTopActivityBinding extends ViewDataBinding {
    protected BottomToTopActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
