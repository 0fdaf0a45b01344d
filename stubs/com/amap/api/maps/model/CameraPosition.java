/*
 * Stand-in for AMap 3D map's CameraPosition (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * the point the map centres on and its zoom level, tilt and bearing.
 */
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
