/*
 * Stand-in for AMap 3D map's BitmapDescriptor (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * the image of a marker.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
