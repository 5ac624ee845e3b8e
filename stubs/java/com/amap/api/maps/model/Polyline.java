// Stand-in for the AMap map line (the served 3dmap jar's line lives in its native renderer): the type that
// AMap.addPolyline returns; nothing is drawn.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = options.getPoints();
    }
}
