/*
 * Abstract binding of the image viewer layout that holds its ViewPager as a public final field,
 * set once by the subclass constructor.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ShowImgActivityBinding extends ViewDataBinding {
    public final ViewPager viewPager;

    protected ShowImgActivityBinding(DataBindingComponent component, View root, ViewPager viewPager) {
        super(component, root, 0);
        this.viewPager = viewPager;
    }
}
