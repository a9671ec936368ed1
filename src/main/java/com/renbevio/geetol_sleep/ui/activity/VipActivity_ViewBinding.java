/*
 * ButterKnife.bind(this) in VipActivity uses this class to fill the activity's fourteen view
 * fields from source. Each lookup goes through Utils.findRequiredViewAsType, which fails using the
 * quoted field name if a view is missing or has another type. The field names do not always match
 * the ids: btBottom comes from zf_bottom and button from zf_button, and VipActivity.onClick
 * switches on those ids. unbind nulls every field that the constructor set.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  public VipActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDelaytime = Utils.findRequiredViewAsType(source, R.id.tv_delaytime, "field 'tvDelaytime'", TextView.class);
    target.monny1 = Utils.findRequiredViewAsType(source, R.id.monny1, "field 'monny1'", TextView.class);
    target.zhiqian1 = Utils.findRequiredViewAsType(source, R.id.zhiqian1, "field 'zhiqian1'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", RelativeLayout.class);
    target.monny2 = Utils.findRequiredViewAsType(source, R.id.monny2, "field 'monny2'", TextView.class);
    target.zhiqian2 = Utils.findRequiredViewAsType(source, R.id.zhiqian2, "field 'zhiqian2'", TextView.class);
    target.jidu = Utils.findRequiredViewAsType(source, R.id.jidu, "field 'jidu'", RelativeLayout.class);
    target.monny3 = Utils.findRequiredViewAsType(source, R.id.monny3, "field 'monny3'", TextView.class);
    target.zhiqian3 = Utils.findRequiredViewAsType(source, R.id.zhiqian3, "field 'zhiqian3'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", RelativeLayout.class);
    target.btBottom = Utils.findRequiredViewAsType(source, R.id.zf_bottom, "field 'btBottom'", RelativeLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.zf_button, "field 'button'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvDelaytime = null;
    target.monny1 = null;
    target.zhiqian1 = null;
    target.month = null;
    target.monny2 = null;
    target.zhiqian2 = null;
    target.jidu = null;
    target.monny3 = null;
    target.zhiqian3 = null;
    target.year = null;
    target.btBottom = null;
    target.button = null;

    // Dropping the target here is what makes the check above fail on any later unbind call.
    this.target = null;
  }
}
