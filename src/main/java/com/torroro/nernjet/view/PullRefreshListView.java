/*
 * Detects a downward drag that starts while the first row is showing, and fires a refresh once the
 * finger lifts more than 120 pixels lower. The header line shows the idle, running or failed text.
 * The refreshing flag blocks new refreshes until the owner calls onRefreshComplete.
 */
package com.torroro.nernjet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its listener to refresh when it is pulled down at its top; a header line
 * tells the state until onRefreshComplete.
 */
public class PullRefreshListView extends ListView {
    private static final int PULL_DISTANCE = 120;
    private final TextView header;
    private OnRefreshListener listener;
    /**
     * -1 marks a press that did not begin with position 0, the header, visible.
     */
    private float downY = -1;
    private boolean refreshing;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 16, 0, 16);
        header.setText("下拉刷新");
        addHeaderView(header, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshComplete(boolean success) {
        refreshing = false;
        header.setText(success ? "下拉刷新" : "刷新失败，下拉重试");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // The drag must exceed PULL_DISTANCE: down at y 100 and up at 250 gives 150 and
                // refreshes, while up at 200 gives 100 and does not.
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && !refreshing && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    listener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // Always passes the event on, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }
}
