/*
 * Stand-in for MPAndroidChart 3.1's ValueFormatter (com.github.mikephil.charting, not served by any
 * registry): turns an axis value into its label text.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
