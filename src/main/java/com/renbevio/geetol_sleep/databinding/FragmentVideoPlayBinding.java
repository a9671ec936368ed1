package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout/fragment_video_play; no caller uses its views.
 */
public abstract class FragmentVideoPlayBinding extends ViewDataBinding {
    protected FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
