/*
 * Assigns the title, banner and root fields of a SleepPictureActivity from a source view, and
 * clears them on unbind. Each lookup fails if its id is missing or has another type. A second
 * unbind throws because the target is already null.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;
import com.youth.banner.Banner;

public class SleepPictureActivity_ViewBinding<T extends SleepPictureActivity> implements Unbinder {
  protected T target;

  public SleepPictureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The root field is bound from the id rootview, not from an id named root.
    target.root = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.banner = null;
    target.root = null;

    this.target = null;
  }
}
