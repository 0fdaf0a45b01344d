/*
 * Stand-in for ImmersionBar 3.0 (com.gyf.immersionbar, for android.support; not served by any
 * registry, the served 3.2 line is AndroidX): init() lays the activity's content under a status
 * bar of the chosen colour (transparent by default), with dark icons if asked; a status-bar view
 * gets the status bar's height, and fitsSystemWindows pads the content below the bar instead.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private View statusBarView;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private int statusBarColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    /** Dark status bar icons; the alpha (for systems that can't darken them) is not needed here. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | (darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
        int height = statusBarHeight();
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = height;
            statusBarView.setLayoutParams(params);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View child = content != null ? content.getChildAt(0) : null;
        if (child != null) {
            child.setPadding(child.getPaddingLeft(), fitsSystemWindows ? height : 0,
                    child.getPaddingRight(), child.getPaddingBottom());
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
