package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout/img_layout; no caller uses its views.
 */
public abstract class ImgLayoutBinding extends ViewDataBinding {
    protected ImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
