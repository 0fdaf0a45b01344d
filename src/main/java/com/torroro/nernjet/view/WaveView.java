/*
 * Fills the area under one sine period drawn across the view's width, centred at half height.
 * Subclasses move the wave by changing phase and share the paint.
 */
package com.torroro.nernjet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A still, half-transparent sine wave filling the lower part of the view; a background ornament.
 */
public class WaveView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    protected float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x553F8FE5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, h);
        // Samples every 4 pixels. With w 400 and h 200 the curve runs between y 75 and 125, since
        // h/2 and h/8 are integer divisions; max(1, w) keeps a zero width from producing NaN.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, (float) (h / 2 + h / 8 * Math.sin(2 * Math.PI * x / Math.max(1, w) + phase)));
        }
        // Drops to the bottom-right corner so close() runs back along the bottom edge and the fill
        // covers everything below the curve.
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
