/*
 * Stand-in for MPAndroidChart 3.1's BarEntry (com.github.mikephil.charting, not served by any
 * registry): one bar, at x with height y.
 */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
