/*
 * Stand-in for AMap search's RegeocodeQuery (com.amap.api.services; the served package reaches
 * AMap's servers): which point to name, within what radius (m) and coordinate system.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
