/*
 * ButterKnife view binder for SleepReportActivity. The constructor looks up each view by id in the
 * given root view and stores it in the matching package-visible field of the activity. unbind()
 * sets all of those fields back to null. The activity's code can only use those fields after the
 * constructor has run and before unbind() is called.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;

public class SleepReportActivity_ViewBinding<T extends SleepReportActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind(), and that null is how a second unbind() call
   * is detected.
   */
  protected T target;

  /**
   * source is the root view that is searched for the ids, normally the activity's window decor
   * view. Each lookup is a required one: ButterKnife throws if the id is missing or the view has
   * the wrong class, and the message names the field.
   */
  public SleepReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dreamScore = Utils.findRequiredViewAsType(source, R.id.dreamScore, "field 'dreamScore'", TextView.class);
    target.startSleepTime = Utils.findRequiredViewAsType(source, R.id.startSleepTime, "field 'startSleepTime'", TextView.class);
    target.endSleepTime = Utils.findRequiredViewAsType(source, R.id.endSleepTime, "field 'endSleepTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    target.dreamTalkMore = Utils.findRequiredViewAsType(source, R.id.dreamTalkMore, "field 'dreamTalkMore'", TextView.class);
    target.dreamRecycler = Utils.findRequiredViewAsType(source, R.id.dreamRecycler, "field 'dreamRecycler'", RecyclerView.class);
    target.noiseMore = Utils.findRequiredViewAsType(source, R.id.noiseMore, "field 'noiseMore'", TextView.class);
    target.noiseRecycler = Utils.findRequiredViewAsType(source, R.id.noiseRecycler, "field 'noiseRecycler'", RecyclerView.class);
    target.sleepSuggest = Utils.findRequiredViewAsType(source, R.id.sleepSuggest, "field 'sleepSuggest'", TextView.class);
    target.totalDreamTalk = Utils.findRequiredViewAsType(source, R.id.totalDreamTalk, "field 'totalDreamTalk'", TextView.class);
    target.totalNoise = Utils.findRequiredViewAsType(source, R.id.totalNoise, "field 'totalNoise'", TextView.class);
    target.noNoise = Utils.findRequiredViewAsType(source, R.id.noNoise, "field 'noNoise'", TextView.class);
    target.noDreamTalk = Utils.findRequiredViewAsType(source, R.id.noDreamTalk, "field 'noDreamTalk'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
    // The field name does not match the id here: the view with id reportdate_layout is stored in
    // the field layout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.reportdate_layout, "field 'layout'", LinearLayout.class);
    target.todayreport = Utils.findRequiredViewAsType(source, R.id.todayreport, "field 'todayreport'", TextView.class);
  }

  /**
   * Clears every field assigned in the constructor, so the activity no longer holds the views
   * through them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.dreamScore = null;
    target.startSleepTime = null;
    target.endSleepTime = null;
    target.totalTime = null;
    target.dreamTalkMore = null;
    target.dreamRecycler = null;
    target.noiseMore = null;
    target.noiseRecycler = null;
    target.sleepSuggest = null;
    target.totalDreamTalk = null;
    target.totalNoise = null;
    target.noNoise = null;
    target.noDreamTalk = null;
    target.up = null;
    target.down = null;
    target.layout = null;
    target.todayreport = null;
  }
}
