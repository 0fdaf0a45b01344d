/*
 * Stand-in for AMap 3D map's AMapOptions (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * settings for a map made in code.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {
    private CameraPosition camera;

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
