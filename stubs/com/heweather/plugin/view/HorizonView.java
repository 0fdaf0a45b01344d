/*
 * Stand-in for the HeWeather plugin's HorizonView (com.heweather.plugin, a weather service; not
 * served by any registry): the strip that would show the weather fetched from the service. The
 * stand-in fetches nothing: it keeps the parts asked for and show() applies the gravity, padding
 * and stroke, with no content.
 */
package com.heweather.plugin.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class HorizonView extends LinearLayout {
    private boolean defaultBack = true;
    private int[] stroke;
    private int[] temp;
    private int weatherIconSize;
    private int[] cond;
    private String viewGravity = "left";
    private int[] viewPadding = {0, 0, 0, 0};

    public HorizonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultBack(boolean defaultBack) {
        this.defaultBack = defaultBack;
    }

    public void setStroke(int width, int color, int corner, int backColor) {
        stroke = new int[]{width, color, corner, backColor};
    }

    public void addTemp(int textSize, int textColor) {
        temp = new int[]{textSize, textColor};
    }

    public void addWeatherIcon(int size) {
        weatherIconSize = size;
    }

    public void addCond(int textSize, int textColor) {
        cond = new int[]{textSize, textColor};
    }

    /** "left", "center" or "right". */
    public void setViewGravity(String gravity) {
        viewGravity = gravity;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        viewPadding = new int[]{left, top, right, bottom};
    }

    public void show() {
        setGravity(Gravity.CENTER_VERTICAL | ("right".equals(viewGravity) ? Gravity.END
                : "center".equals(viewGravity) ? Gravity.CENTER_HORIZONTAL : Gravity.START));
        setPadding(viewPadding[0], viewPadding[1], viewPadding[2], viewPadding[3]);
        if (!defaultBack && stroke != null) {
            GradientDrawable back = new GradientDrawable();
            back.setStroke(stroke[0], stroke[1]);
            back.setCornerRadius(stroke[2]);
            back.setColor(stroke[3]);
            setBackground(back);
        }
    }
}
