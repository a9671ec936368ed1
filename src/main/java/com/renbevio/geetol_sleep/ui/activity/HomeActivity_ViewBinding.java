/*
 * Gives HomeActivity's view fields their views: the constructor looks up each required view by id
 * in the source hierarchy and assigns it to the matching field. unbind sets those fields back to
 * null and can run only once.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevio.geetol_sleep.R;

/**
 * T is HomeActivity or a subclass, and the target is held until unbind.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
    protected T target;

    public HomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has a different type, so a layout mismatch fails here.
        target.sleepDco = Utils.findRequiredViewAsType(source, R.id.docment, "field 'sleepDco'", LinearLayout.class);
        target.sleepPic = Utils.findRequiredViewAsType(source, R.id.picture_sleep, "field 'sleepPic'", LinearLayout.class);
        target.toSleepMusic = Utils.findRequiredViewAsType(source, R.id.music_sleep, "field 'toSleepMusic'", LinearLayout.class);
        target.vipMusic = Utils.findRequiredViewAsType(source, R.id.music_vip_list, "field 'vipMusic'", LinearLayout.class);
        target.alarmTime = Utils.findRequiredViewAsType(source, R.id.alarmTime, "field 'alarmTime'", TextView.class);
        target.remainderTime = Utils.findRequiredViewAsType(source, R.id.remainderTime, "field 'remainderTime'", TextView.class);
        target.vipButton = Utils.findRequiredViewAsType(source, R.id.vipButton, "field 'vipButton'", ImageView.class);
        target.apmText = Utils.findRequiredViewAsType(source, R.id.apm, "field 'apmText'", TextView.class);
        target.banner =  Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
        target.start_sleep_lay =  Utils.findRequiredViewAsType(source, R.id.start_sleep_lay, "field 'start_sleep_lay'", FrameLayout.class);
        target.start_sleep =  Utils.findRequiredViewAsType(source, R.id.start_sleep, "field 'start_sleep'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the end of this method clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sleepDco = null;
        target.sleepPic = null;
        target.toSleepMusic = null;
        target.vipMusic = null;
        target.alarmTime = null;
        target.remainderTime = null;
        target.vipButton = null;
        target.apmText = null;
        target.banner = null;
        target.start_sleep_lay = null;
        target.start_sleep = null;

        // Dropping the target marks the binding as cleared and stops it from holding the activity.
        this.target = null;
    }
}
