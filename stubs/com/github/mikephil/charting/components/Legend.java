/*
 * Stand-in for MPAndroidChart 3.1's Legend (com.github.mikephil.charting, not served by any
 * registry): where and how the data set names are listed. The stand-in keeps the settings; its
 * chart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float xEntrySpace = 6f;

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendForm {
        SQUARE
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setForm(LegendForm value) {
        form = value;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }
}
