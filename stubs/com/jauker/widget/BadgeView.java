/*
 * Stand-in for BadgeView (com.jauker.widget, not served by any registry): a small red count shown
 * over the top-right corner of a target view, hidden while the count is 0.
 */
package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setVisibility(GONE);
    }

    /**
     * Puts the badge over target's top-right corner: inside target when it is a FrameLayout,
     * otherwise target is wrapped in a new FrameLayout that takes its place in its parent.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this);
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        parent.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
