/*
 * Stand-in for MPAndroidChart 3.1's AxisBase (com.github.mikephil.charting, not served by any
 * registry): the settings an axis shares, read by the stand-in BarChart when it draws.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private Float axisMinimum;
    private int labelCount = 6;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label of value: the formatter's text, or the value with one decimal. */
    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.format("%.1f", value);
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The set minimum, or null when the chart derives it from the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }
}
