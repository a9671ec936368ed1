/*
 * Holds the views of fragment_natural_layout_two: six category text views, a PullToRefreshLayout
 * with a RecyclerView, three FrameLayout and ImageView pairs, and a playing image. The constructor
 * sets each final field once. The Impl subclass supplies the views in slot order 1 to 15, and the
 * root has no field.
 */
package com.renbevio.geetol_sleep.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * Binding of layout/fragment_natural_layout_two, with the views that its callers use.
 */
public abstract class FragmentNaturalLayoutTwoBinding extends ViewDataBinding {
    public final TextView allmusic;
    public final TextView animalmusic;
    public final TextView schoolmusic;
    public final TextView outdoormusic;
    public final TextView citymusic;
    public final TextView whitenoisemusic;
    /**
     * pull is a widget from the pulltorefresh library, so the layout must contain that widget
     * under id pull or the cast in the Impl fails.
     */
    public final PullToRefreshLayout pull;
    public final RecyclerView rec;
    /**
     * Each of view1 to view3 comes just before its image1 to image3 in slot order, filling slots 9
     * to 14.
     */
    public final FrameLayout view1;
    public final ImageView image1;
    public final FrameLayout view2;
    public final ImageView image2;
    public final FrameLayout view3;
    public final ImageView image3;
    public final ImageView playing;

    protected FragmentNaturalLayoutTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView allmusic, TextView animalmusic, TextView schoolmusic, TextView outdoormusic, TextView citymusic, TextView whitenoisemusic, PullToRefreshLayout pull, RecyclerView rec, FrameLayout view1, ImageView image1, FrameLayout view2, ImageView image2, FrameLayout view3, ImageView image3, ImageView playing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allmusic = allmusic;
        this.animalmusic = animalmusic;
        this.schoolmusic = schoolmusic;
        this.outdoormusic = outdoormusic;
        this.citymusic = citymusic;
        this.whitenoisemusic = whitenoisemusic;
        this.pull = pull;
        this.rec = rec;
        this.view1 = view1;
        this.image1 = image1;
        this.view2 = view2;
        this.image2 = image2;
        this.view3 = view3;
        this.image3 = image3;
        this.playing = playing;
    }
}
