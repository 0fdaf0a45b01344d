/*
 * Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib, for android.support; not
 * served by any registry): a picked file; its callers only keep lists of them.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
}
