/*
 * Stand-in for AMap 3D map's CameraUpdate (com.amap.api.maps; the served 3D map needs its native renderer and AMap's tile servers):
 * a camera position to move to.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
