/*
 * Gives every item the same four pixel insets, so gaps add up between neighbours: bottom 10 and
 * top 10 leave 20 px between stacked items.
 */
package com.renbevio.geetol_sleep.lp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same spacing in pixels around every item.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int top, bottom, left, right;

    public RecyclerViewSpacesItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect.set takes left, top, right, bottom, which differs from the constructor's order of
        // top, bottom, left, right.
        outRect.set(left, top, right, bottom);
    }
}
