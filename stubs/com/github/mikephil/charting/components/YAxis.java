/*
 * Stand-in for MPAndroidChart 3.1's YAxis (com.github.mikephil.charting, not served by any
 * registry): a vertical axis at the chart's left or right side.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
