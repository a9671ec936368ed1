/*
 * Assigns each view field of a MineActivity from a source view, and clears those fields again on
 * unbind. Each lookup goes through findRequiredViewAsType, which fails when an id is absent or has
 * the wrong view type. Unbinding nulls every bound field and the stored target. A second unbind
 * call is rejected.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  protected T target;

  public MineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description only feeds the error message raised when the lookup fails.
    target.clNameColection = Utils.findRequiredViewAsType(source, R.id.collection_layout, "field 'clNameColection'", LinearLayout.class);
    target.check_update_layout = Utils.findRequiredViewAsType(source, R.id.check_update_layout, "field 'check_update_layout'", LinearLayout.class);
    target.help_layout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'help_layout'", LinearLayout.class);
    target.feedback_layout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedback_layout'", LinearLayout.class);
    target.about_us_layout = Utils.findRequiredViewAsType(source, R.id.about_us_layout, "field 'about_us_layout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.audioButton, "field 'audioButton'", LinearLayout.class);
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clNameColection = null;
    target.check_update_layout = null;
    target.help_layout = null;
    target.feedback_layout = null;
    target.about_us_layout = null;
    target.tvTitle = null;
    target.btBottom = null;
    target.audioButton = null;
    target.ivTitleBack = null;

    // Dropping the target is what later unbind calls detect.
    this.target = null;
  }
}
