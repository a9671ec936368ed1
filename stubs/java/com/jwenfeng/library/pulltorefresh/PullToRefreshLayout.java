package com.jwenfeng.library.pulltorefresh;

// Stand-in for the pull-to-refresh library's PullToRefreshLayout (com.jwenfeng.library.pulltorefresh),
// which no registry serves. It wraps one content child: pulling down from the content's top (or up at
// its end, when load-more is allowed) by more than the threshold calls refresh() (or loadMore()); a line
// of text at the top (or bottom) shows while that runs, until finishRefresh() (or finishLoadMore()).

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {
    private final int threshold;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private View content;
    private BaseRefreshListener listener;
    private boolean canLoadMore = true;
    private boolean busy;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context, "正在刷新...");
        footer = label(context, "正在加载...");
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        listener = refreshListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Starts a refresh as if pulled, once the current event has been handled. */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!busy && listener != null) {
                    begin(header).refresh();
                }
            }
        });
    }

    public void finishRefresh() {
        busy = false;
        header.setVisibility(GONE);
    }

    public void finishLoadMore() {
        busy = false;
        footer.setVisibility(GONE);
    }

    private BaseRefreshListener begin(TextView label) {
        busy = true;
        label.setVisibility(VISIBLE);
        return listener;
    }

    /** How far the content follows a drag of dy: half of it, in a direction where pulling is allowed. */
    private float pull(float dy) {
        if (dy > 0 && !content.canScrollVertically(-1) || dy < 0 && canLoadMore && !content.canScrollVertically(1)) {
            return dy / 2;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (busy || listener == null || content == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return Math.abs(dy) > touchSlop && pull(dy) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (busy || listener == null || content == null) {
            return false;
        }
        float pulled = pull(event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulled);
                break;
            case MotionEvent.ACTION_UP:
                content.setTranslationY(0);
                if (pulled >= threshold) {
                    begin(header).refresh();
                } else if (pulled <= -threshold) {
                    begin(footer).loadMore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                break;
        }
        return true;
    }
}
