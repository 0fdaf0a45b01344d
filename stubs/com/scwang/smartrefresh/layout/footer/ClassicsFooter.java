/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh.layout, not served
 * by any registry): the strip shown at the bottom while the content is pulled up or loading more.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        setTextColor(Color.parseColor("#666666"));
        setText("上拉加载更多");
    }
}
