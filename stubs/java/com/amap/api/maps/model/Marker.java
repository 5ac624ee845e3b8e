// Stand-in for the AMap map marker (the served 3dmap jar's marker lives in its native renderer): only the members that
// this app and the jar's SmoothMoveMarker call.
package com.amap.api.maps.model;

/** Keeps what the options and later calls give it; nothing is drawn. */
public final class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotateAngle;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    public void destroy() {
        remove();
    }
}
