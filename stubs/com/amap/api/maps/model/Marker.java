/*
 * Stand-in for AMap 3D map's Marker (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * a marker on the map; showInfoWindow() makes the map draw its title and snippet above it.
 */
package com.amap.api.maps.model;

import android.view.View;

public class Marker {
    private final MarkerOptions options;
    private final View mapView;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        mapView.invalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
