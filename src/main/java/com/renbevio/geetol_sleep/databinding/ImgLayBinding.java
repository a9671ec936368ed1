package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout/img_lay; no caller uses its views.
 */
public abstract class ImgLayBinding extends ViewDataBinding {
    protected ImgLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
