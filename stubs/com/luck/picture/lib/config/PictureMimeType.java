/*
 * Stand-in for PictureSelector 2.x's PictureMimeType (com.luck.picture.lib, for android.support;
 * not served by any registry): the media kind to pick and the photo file suffix.
 */
package com.luck.picture.lib.config;

public class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
