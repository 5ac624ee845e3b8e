// Stand-in for the AMap camera change (the served 3dmap jar's form is read by its native renderer): only what the
// stand-in AMap reads.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    /** null where the update keeps the camera's value */
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
