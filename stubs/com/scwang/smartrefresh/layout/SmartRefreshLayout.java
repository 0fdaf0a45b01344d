/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry):
 * a layout around the content view. Dragging down while the content is at its top and releasing
 * past a short distance calls onRefresh; dragging up at its bottom calls onLoadMore. The header or
 * footer shows over the content until finishRefresh/finishLoadMore. setEnableRefresh and
 * setEnableLoadMore(false) turn either pull off.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int pulling;
    private boolean refreshing;
    private boolean loading;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            if (header != null) {
                header.setVisibility(GONE);
            }
        }
    };

    private final Runnable endLoadMore = new Runnable() {
        @Override
        public void run() {
            loading = false;
            if (footer != null) {
                footer.setVisibility(GONE);
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        // The header is laid over the top of the content, which stays where it is, unlike the
        // library, whose default style moves the content down with the header.
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Hides the header after delayed ms. */
    public void finishRefresh(int delayed) {
        removeCallbacks(endRefresh);
        postDelayed(endRefresh, delayed);
    }

    /**
     * success is ignored and the header just hides, whereas the library first shows a finished or
     * failed state.
     */
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    public void finishRefresh() {
        removeCallbacks(endRefresh);
        endRefresh.run();
    }

    /** Hides the footer after delayed ms. */
    public void finishLoadMore(int delayed) {
        removeCallbacks(endLoadMore);
        postDelayed(endLoadMore, delayed);
    }

    /**
     * success is ignored here too, whereas the library's footer shows a failed state when it is
     * false.
     */
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    public void finishLoadMore() {
        removeCallbacks(endLoadMore);
        endLoadMore.run();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return pulling != 0 || startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    startPull(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release fires only past the fixed 60dp triggerDistance, for example 120px at
                // density 2, whereas the library measures the pull against the header's own
                // height.
                if (pulling == 1 && dy >= triggerDistance) {
                    refreshing = true;
                    header.setText("正在刷新");
                    refreshListener.onRefresh(this);
                } else if (pulling == -1 && -dy >= triggerDistance) {
                    loading = true;
                    footer.setText("正在加载");
                    loadMoreListener.onLoadMore(this);
                } else if (pulling == 1) {
                    endRefresh.run();
                } else if (pulling == -1) {
                    endLoadMore.run();
                }
                pulling = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pulling == 1) {
                    endRefresh.run();
                } else if (pulling == -1) {
                    endLoadMore.run();
                }
                pulling = 0;
                break;
        }
        return true;
    }

    /** Starts a pull when dy goes past the touch slop towards an edge the content rests at. */
    private boolean startPull(float dy) {
        if (refreshing || loading) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && header != null && refreshListener != null && !contentCanScroll(-1)) {
            pulling = 1;
            header.setText("下拉刷新");
            header.setVisibility(VISIBLE);
            return true;
        }
        if (dy < -touchSlop && enableLoadMore && footer != null && loadMoreListener != null && !contentCanScroll(1)) {
            pulling = -1;
            footer.setText("上拉加载更多");
            footer.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        // A view with no area on screen is nothing a finger can scroll.
        if (view.getVisibility() != VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
