/*
 * Stand-in for AMap 3D map's BitmapDescriptorFactory (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * makes marker images.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
