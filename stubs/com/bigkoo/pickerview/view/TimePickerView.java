/*
 * Stand-in for Android-PickerView 4.x's TimePickerView (com.bigkoo.pickerview, not served by any
 * registry): a dialog on the builder's context with a title bar (cancel, title, confirm) and a
 * NumberPicker for each chosen field of year, month, day, hours, minutes and seconds, each
 * followed by its label. The wheels start at the builder's date and stay within its range; the
 * day wheel follows the chosen month. Confirm closes the dialog and reports the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Only the year wheel is bounded by the builder's range; the other wheels span their full calendar
 * range and an out-of-range pick is pulled to the nearest end on confirm, where the library
 * narrows the month, day and time wheels at the range's ends.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", padding);
        TextView title = text(builder.title, padding);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text("确定", padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor != 0 ? builder.dividerColor : Color.LTGRAY);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        Calendar date = clamp(builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance());
        int[][] ranges = {{start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100},
                {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        for (int i = 0; i < 6; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            // NumberPicker wraps by default once its range exceeds the rows it shows, so these
            // wheels loop, where the library's time wheels don't unless set cyclic.
            wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels[i].setOnValueChangedListener(fitDays);
            boolean shown = i < builder.type.length && builder.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            row.addView(wheels[i]);
            if (shown && !builder.labels[i].isEmpty()) {
                row.addView(text(builder.labels[i], padding / 3));
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                for (int i = 0; i < 6; i++) {
                    c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                }
                dialog.dismiss();
                TimePickerView.this.builder.listener.onTimeSelect(clamp(c).getTime(), null);
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(row);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public void show() {
        dialog.show();
    }

    /**
     * E.g. with a range of 2020-03-10 to 2024-12-31, wheels set to 2020-01-05 report the start
     * calendar itself, a date the library's wheels would not have offered.
     */
    private Calendar clamp(Calendar c) {
        if (builder.startDate != null && c.before(builder.startDate)) {
            return (Calendar) builder.startDate.clone();
        }
        if (builder.endDate != null && c.after(builder.endDate)) {
            return (Calendar) builder.endDate.clone();
        }
        return c;
    }

    private TextView text(String text, int padding) {
        TextView view = new TextView(builder.context);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(16);
        return view;
    }
}
