/*
 * Assigns the seven view fields of a SleepDocmentActivity from a source view by id, and clears
 * them on unbind. findRequiredViewAsType fails when an id is missing or the view has another type.
 * unbind nulls each bound field and the stored target. A repeated unbind throws
 * IllegalStateException.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class SleepDocmentActivity_ViewBinding<T extends SleepDocmentActivity> implements Unbinder {
  protected T target;

  public SleepDocmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The list field is bound from the id rv; the quoted description only appears in a lookup
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.network, "field 'network'", LinearLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.scrollview = null;
    target.ptrl = null;
    target.network = null;
    target.reload = null;

    this.target = null;
  }
}
