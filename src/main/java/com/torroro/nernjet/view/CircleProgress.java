/*
 * Draws a value clamped to 0–100 as a round-capped arc gauge, with a centred percentage and two
 * smaller lines of text beneath it. Each setter stores its field and calls invalidate. onDraw
 * derives every size from the shorter side of the view, so the gauge scales with its layout.
 */
package com.torroro.nernjet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring gauge of the battery: the arc and the big number show the value (a percentage), with a
 * unit text (the temperature) and a hint text under it.
 */
public class CircleProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;
    private String unit = "";
    private String hint = "";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setValue(float value) {
        // Clamps to 0–100, so setValue(150) stores 100 and setValue(-5) stores 0, which keeps the
        // arc sweep within 270 degrees.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public String getUnit() {
        return unit;
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    public String getHint() {
        return hint;
    }

    /** Back to an empty gauge. */
    public void reset() {
        value = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Sizes come from the shorter side: a 280×420 view gives size 280, stroke 20 and an oval
        // from (20, 90) to (260, 330). The oval is inset by one stroke width so the outer half of
        // the stroke stays inside the square.
        float stroke = size / 14;
        ringPaint.setStrokeWidth(stroke);
        oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        ringPaint.setColor(Color.rgb(224, 224, 224));
        canvas.drawArc(oval, 135, 270, false, ringPaint);
        // The track is painted first so the value arc covers it, and values under 20 take the
        // first of the two arc colours. Value 50 sweeps 270 × 50 / 100 = 135 degrees from the same
        // 135° start.
        ringPaint.setColor(value < 20 ? Color.rgb(229, 57, 53) : Color.rgb(67, 160, 71));
        canvas.drawArc(oval, 135, 270 * value / 100, false, ringPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        textPaint.setColor(Color.rgb(33, 33, 33));
        textPaint.setTextSize(size / 5);
        // The cast truncates, so 99.9 shows as 99%. The y argument of drawText is the baseline, so
        // the number sits just above the centre line.
        canvas.drawText((int) value + "%", cx, cy, textPaint);
        textPaint.setTextSize(size / 12);
        textPaint.setColor(Color.rgb(117, 117, 117));
        canvas.drawText(unit, cx, cy + size / 8, textPaint);
        canvas.drawText(hint, cx, cy + size / 4, textPaint);
    }
}
