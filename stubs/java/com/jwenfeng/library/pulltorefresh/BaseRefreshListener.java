package com.jwenfeng.library.pulltorefresh;

// Stand-in for the pull-to-refresh library's BaseRefreshListener (com.jwenfeng.library.pulltorefresh),
// which no registry serves; PullToRefreshLayout calls it on a pull down and a pull up.

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
