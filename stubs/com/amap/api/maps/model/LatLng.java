/*
 * Stand-in for AMap 3D map's LatLng (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * a point by latitude and longitude.
 */
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
