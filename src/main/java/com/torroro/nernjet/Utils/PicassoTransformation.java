/*
 * A Picasso Transformation: the target width is worked out once from the screen width and parts,
 * each bitmap is scaled to that width with its height in proportion, and key() gives a cache key
 * that differs per width.
 */
package com.torroro.nernjet.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales an image to the screen width divided by the given number, keeping its aspect ratio.
 */
public class PicassoTransformation implements Transformation {
    private final int width;

    public PicassoTransformation(Context context, int parts) {
        // Math.max stops parts of zero or less from dividing by zero; for example, 1080 px over 2
        // parts gives 540.
        width = context.getResources().getDisplayMetrics().widthPixels / Math.max(1, parts);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() == 0 || source.getWidth() == width) {
            return source;
        }
        // The long product avoids int overflow; an 800x600 source scaled to 540 wide gets
        // 600*540/800 = 405.
        int height = Math.max(1, (int) ((long) source.getHeight() * width / source.getWidth()));
        Bitmap result = Bitmap.createScaledBitmap(source, width, height, false);
        // createScaledBitmap may return the source itself, which must not be recycled.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "width" + width;
    }
}
