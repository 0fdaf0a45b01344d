/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout, not served
 * by any registry): the strip shown at the top while the content is pulled down or refreshing.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        setTextColor(Color.parseColor("#666666"));
        setText("下拉刷新");
    }
}
