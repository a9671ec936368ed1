/*
 * Wires SuDetailsActivity's @BindView fields to views under the given root, and clears them again
 * in unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which throws if
 * the view is absent or has another type, so every listed id must exist in su_activity_su_details.
 * unbind nulls the same fields the constructor set.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;

public class SuDetailsActivity_ViewBinding<T extends SuDetailsActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * ButterKnife.bind(activity) reaches this constructor with the activity's window decor view as
   * the source, so it must run after setContentView.
   */
  public SuDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Names cross here: id tv_title fills tvContentTitle, while tv_title2 (above) fills tvTitle.
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvContentTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rcImag = Utils.findRequiredViewAsType(source, R.id.rc_imag, "field 'rcImag'", RecyclerView.class);
    target.rcChat = Utils.findRequiredViewAsType(source, R.id.rc_chat, "field 'rcChat'", RecyclerView.class);
    target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.root, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so a field added to one list must be
    // added to the other.
    target.ivDis = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvType = null;
    target.tvContentTitle = null;
    target.tvContent = null;
    target.rcImag = null;
    target.rcChat = null;
    target.btBottom = null;
    target.ns = null;
    target.progressBar2 = null;
    target.tvEnd = null;
    target.relativeLayout = null;
    target.layout = null;
  }
}
