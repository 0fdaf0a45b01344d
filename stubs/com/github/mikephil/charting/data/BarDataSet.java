/*
 * Stand-in for MPAndroidChart 3.1's BarDataSet (com.github.mikephil.charting, not served by any
 * registry): a named list of bars in one colour.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bars keep one fixed colour; after setValues, BarData's extent stays stale until its
 * notifyDataChanged runs.
 */
public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor() {
        return Color.rgb(140, 234, 255);
    }
}
