/*
 * Stand-in for MPAndroidChart 3.1's ComponentBase (com.github.mikephil.charting, not served by any
 * registry): whether a chart part is drawn and its text size in dp.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
