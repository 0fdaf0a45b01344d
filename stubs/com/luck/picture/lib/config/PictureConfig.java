/*
 * Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib, for android.support; not
 * served by any registry): the selection modes.
 */
package com.luck.picture.lib.config;

public class PictureConfig {
    public static final int SINGLE = 1;
}
