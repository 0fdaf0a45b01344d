/*
 * Stand-in for AMap 3D map's PolylineOptions (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * the points, width (px) and colour of a line on the map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xFF000000;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
