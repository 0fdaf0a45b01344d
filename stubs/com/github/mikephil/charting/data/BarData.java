/*
 * Stand-in for MPAndroidChart 3.1's BarData (com.github.mikephil.charting, not served by any
 * registry): the data sets of a bar chart with their x and y extent, bar width (in x units) and
 * value text size.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    private float valueTextSize = 9f;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private int entryCount;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    /** Reads the extent of the entries again. */
    public void notifyDataChanged() {
        entryCount = 0;
        for (IBarDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                boolean first = entryCount++ == 0;
                xMin = first ? e.getX() : Math.min(xMin, e.getX());
                xMax = first ? e.getX() : Math.max(xMax, e.getX());
                yMin = first ? e.getY() : Math.min(yMin, e.getY());
                yMax = first ? e.getY() : Math.max(yMax, e.getY());
            }
        }
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
