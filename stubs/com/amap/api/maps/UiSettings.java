/*
 * Stand-in for AMap 3D map's UiSettings (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * the map's controls; the stand-in draws none and keeps the setting.
 */
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
