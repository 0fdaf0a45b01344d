/*
 * Stand-in for MPAndroidChart 3.1's Description (com.github.mikephil.charting, not served by any
 * registry): the chart's caption; the stand-in keeps only whether it is on.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
