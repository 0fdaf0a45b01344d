/*
 * Stand-in for AMap 3D map's CameraUpdateFactory (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * makes camera moves.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom, 0, 0));
    }
}
