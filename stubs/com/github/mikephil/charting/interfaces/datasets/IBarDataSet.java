/*
 * Stand-in for MPAndroidChart 3.1's IBarDataSet (com.github.mikephil.charting, not served by any
 * registry): a named list of bars as the chart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();
}
