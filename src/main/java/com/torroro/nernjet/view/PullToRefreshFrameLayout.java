/*
 * Stacks a PullRefreshListView and a full-size status text in one frame and switches between them
 * with showState, starting in the loading state. Only AppConstants.LIST hides the text.
 * ALLOW_PULL_IN_EMPTY_PAGE keeps the list visible beneath the empty-page text, and every other
 * state hides the list.
 */
package com.torroro.nernjet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torroro.nernjet.Utils.AppConstants;

/**
 * A PullRefreshListView with a text shown in its place while loading, when empty or on error;
 * showState picks which (AppConstants.LIST shows the list).
 */
public class PullToRefreshFrameLayout extends FrameLayout {
    private final PullRefreshListView listView;
    private final TextView stateView;

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new PullRefreshListView(context);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so the text is drawn on top of the list when both are visible.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState(AppConstants.LOADING);
    }

    public PullRefreshListView getPullToRefreshListView() {
        return listView;
    }

    public void showState(int state) {
        listView.setVisibility(state == AppConstants.LIST || state == AppConstants.ALLOW_PULL_IN_EMPTY_PAGE
                ? VISIBLE : GONE);
        stateView.setVisibility(state == AppConstants.LIST ? GONE : VISIBLE);
        // Any value other than EMPTY, ALLOW_PULL_IN_EMPTY_PAGE or ERROR sets the loading text,
        // LIST included; with LIST the text is hidden anyway.
        if (state == AppConstants.EMPTY || state == AppConstants.ALLOW_PULL_IN_EMPTY_PAGE) {
            stateView.setText("没有找到设备");
        } else if (state == AppConstants.ERROR) {
            stateView.setText("加载失败");
        } else {
            stateView.setText("加载中...");
        }
    }
}
