/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), whose support-library build no
 * registry serves: the support library's SwipeRefreshLayout does the pull; autoRefresh starts a
 * refresh from code, reaching the listener on the next turn of the main thread, so a listener set
 * right after the call gets it. No load-more: setEnableAutoLoadMore has nothing to switch.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(this::notifyRefresh);
    }

    private void notifyRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public RefreshLayout setPrimaryColors(int... colors) {
        setColorSchemeColors(colors);
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /**
     * Always answers true, even while a refresh is showing; the library's autoRefresh answers
     * false when it cannot start one.
     */
    public boolean autoRefresh() {
        setRefreshing(true);
        post(this::notifyRefresh);
        return true;
    }

    /**
     * Ignores success, which the library shows in the header.
     */
    public RefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        return this;
    }
}
