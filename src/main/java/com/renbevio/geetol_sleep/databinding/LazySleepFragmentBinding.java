/*
 * Abstract binding of the lazy sleep fragment layout that holds its pull-to-refresh container and
 * its RecyclerView as public final fields, set once in the constructor from views the subclass has
 * found.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * Binding of layout/lazy_sleep_fragment, with the views that its callers use.
 */
public abstract class LazySleepFragmentBinding extends ViewDataBinding {
    public final PullToRefreshLayout ptrl;
    public final RecyclerView rv;

    protected LazySleepFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, PullToRefreshLayout ptrl, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ptrl = ptrl;
        this.rv = rv;
    }
}
