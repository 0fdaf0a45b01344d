/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif; the served package's
 * native library can't load here): a plain ImageView, so a GIF shows its first frame.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
