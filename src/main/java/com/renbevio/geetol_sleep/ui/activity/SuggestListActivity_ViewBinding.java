/*
 * ButterKnife.bind(this) in SuggestListActivity uses this class to fill the activity's view
 * fields. The constructor looks up each view by its id inside source and casts it to the field's
 * type, and Utils.findRequiredViewAsType fails using the quoted field name if a view is missing.
 * unbind sets the same fields back to null and drops the target. A second call to unbind throws,
 * because target is already null.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class SuggestListActivity_ViewBinding<T extends SuggestListActivity> implements Unbinder {
  protected T target;

  public SuggestListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.prSuList = Utils.findRequiredViewAsType(source, R.id.pr_su_list, "field 'prSuList'", PullToRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rc = null;
    target.prSuList = null;
    target.progressBar = null;
    target.ivDis = null;

    this.target = null;
  }
}
