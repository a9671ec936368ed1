/*
 * ButterKnife view binder for SuAddActivity. The constructor looks up each form view by id and
 * stores it in the activity's package-visible field. unbind() clears those fields again.
 * SuAddActivity.onCreate calls ButterKnife.bind, which runs this constructor before initView uses
 * any of the views.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;

/**
 * The type parameter lets the same binder also bind subclasses of SuAddActivity.
 */
public class SuAddActivity_ViewBinding<T extends SuAddActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id, or a view of an unexpected class, throws an exception
   * naming the field instead of leaving the field null.
   */
  public SuAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rcImag = Utils.findRequiredViewAsType(source, R.id.rc_imag, "field 'rcImag'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rcType = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rcType'", RecyclerView.class);
    // The view with id ll_ is stored in the field ll2.
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll2'", LinearLayout.class);
    target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivDis = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivDis'", ImageView.class);
    // The view with id root is stored in layout. onCreate passes it to TitleUtils.setImmerseLayout
    // to adjust for the status bar.
    target.layout = Utils.findRequiredViewAsType(source, R.id.root, "field 'layout'", ConstraintLayout.class);
  }

  /**
   * Works only once. A second call throws, because target was already set to null by the first
   * call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.rcImag = null;
    target.ll = null;
    target.rcType = null;
    target.ll2 = null;
    target.btBottom = null;
    target.progressBar = null;
    target.ivDis = null;
    target.layout = null;
  }
}
