/*
 * Stand-in for MPAndroidChart 3.1's BarChart (com.github.mikephil.charting, not served by any
 * registry): draws the bars of its BarData against the left axis' scale (from the axis minimum,
 * or the lowest value, to 10% above the highest), the value over each bar, the x labels from the
 * x axis' formatter at each granularity step, and labels of the enabled y axes. Without data it
 * shows the no-data text. At most the visible x range is shown, from the first bar on; the
 * stand-in doesn't scroll, zoom or draw the legend and description.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Lays out axes, margins and scale afresh on every onDraw from the current data and axis settings.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private String noDataText = "No chart data available.";

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getEntryCount() == 0) {
            paint.setTextSize(12 * dp);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float barWidth = data.getBarWidth();
        float xLo = data.getXMin() - barWidth / 2;
        float xHi = Math.min(data.getXMax() + barWidth / 2, xLo + visibleXRangeMaximum);
        float yLo = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0, data.getYMin());
        float yHi = data.getYMax() + (data.getYMax() - yLo) * 0.1f;
        if (yHi <= yLo) {
            yHi = yLo + 1;
        }
        float pad = 8 * dp;
        float left = pad + (axisLeft.isEnabled() ? labelWidth(axisLeft, yLo, yHi, dp) : 0);
        float right = getWidth() - pad - (axisRight.isEnabled() ? labelWidth(axisRight, yLo, yHi, dp) : 0);
        float xLabels = xAxis.isEnabled() ? xAxis.getTextSize() * dp + pad : 0;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = pad + (bottom ? 0 : xLabels);
        float base = getHeight() - pad - (bottom ? xLabels : 0);
        float sx = (right - left) / (xHi - xLo);
        float sy = (base - top) / (yHi - yLo);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, base, paint);
        }
        drawYAxis(canvas, axisLeft, left - pad / 2, Paint.Align.RIGHT, left, right, base, yLo, yHi, sy, dp);
        drawYAxis(canvas, axisRight, right + pad / 2, Paint.Align.LEFT, left, right, base, yLo, yHi, sy, dp);

        float zero = base - (Math.max(0, yLo) - yLo) * sy;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * dp);
        int shown = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getX() + barWidth / 2 <= xHi) {
                    shown++;
                }
            }
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() + barWidth / 2 > xHi) {
                    continue;
                }
                float l = left + (e.getX() - barWidth / 2 - xLo) * sx;
                float r = l + barWidth * sx;
                float y = base - (e.getY() - yLo) * sy;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, top, r, base, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(l, Math.min(y, zero), r, Math.max(y, zero), paint);
                // Values show while the bars drawn number at most maxVisibleValueCount; the
                // library needs the entry count below it (times zoom), so 100 bars at the default
                // show values only here.
                if (shown <= maxVisibleValueCount) {
                    paint.setColor(Color.DKGRAY);
                    // A negative bar's value sits on the same side as a positive one's here; the
                    // library puts it below a negative bar when values go above bars.
                    float ty = drawValueAboveBar ? y - 3 * dp : y + paint.getTextSize() + 2 * dp;
                    canvas.drawText(String.format("%.1f", e.getY()), (l + r) / 2, ty, paint);
                }
            }
        }

        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        float lineY = bottom ? base : top;
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, lineY, right, lineY, paint);
        }
        paint.setTextSize(xAxis.getTextSize() * dp);
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
        float labelY = bottom ? base + pad / 2 + paint.getTextSize() : top - pad / 2;
        // Every granularity step gets a label; the library thins to about labelCount labels, so 30
        // bars at step 1 give 30 labels here, about 6 there.
        for (float x = (float) Math.ceil(xLo / step) * step; x <= xHi; x += step) {
            canvas.drawText(xAxis.label(x), left + (x - xLo) * sx, labelY, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float textX, Paint.Align align, float left,
                           float right, float base, float yLo, float yHi, float sy, float dp) {
        if (!axis.isEnabled() || axis.getLabelCount() < 2) {
            return;
        }
        paint.setTextSize(axis.getTextSize() * dp);
        paint.setTextAlign(align);
        // Steps split the range evenly, e.g. 0 to 55 with 6 labels gives 0, 11, 22, 33, 44, 55;
        // the library rounds to tidy intervals unless the count is forced.
        float step = (yHi - yLo) / (axis.getLabelCount() - 1);
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = yLo + i * step;
            float y = base - (value - yLo) * sy;
            paint.setColor(Color.LTGRAY);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axis.label(value), textX, y + paint.getTextSize() / 3, paint);
        }
    }

    private float labelWidth(YAxis axis, float yLo, float yHi, float dp) {
        paint.setTextSize(axis.getTextSize() * dp);
        return Math.max(paint.measureText(axis.label(yLo)), paint.measureText(axis.label(yHi))) + 4 * dp;
    }
}
