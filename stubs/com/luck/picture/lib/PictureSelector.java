/*
 * Stand-in for PictureSelector 2.x's PictureSelector (com.luck.picture.lib, for android.support;
 * not served by any registry): starts picking images from the gallery or the camera.
 */
package com.luck.picture.lib;

import android.app.Activity;

public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }
}
