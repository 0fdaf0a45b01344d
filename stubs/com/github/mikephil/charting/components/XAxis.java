/*
 * Stand-in for MPAndroidChart 3.1's XAxis (com.github.mikephil.charting, not served by any
 * registry): the horizontal axis; its labels go above or below the bars.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
