package com.torroro.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torroro.nernjet.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded.
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * The picture at path, scaled down by powers of two until its longer side is at most 1280 px,
     * as a JPEG of quality 80 in the app's cache folder under name. When it can't be written, the
     * original file.
     */
    public static File compressImage(String path, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = new File(MyApplication.getContextObject().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return new File(path);
        } finally {
            bitmap.recycle();
        }
        return file;
    }
}
