// Stand-in for the AMap map's gesture and control settings (the served 3dmap jar renders natively, which cannot run
// here): only the members this app calls; they are kept, as nothing is drawn.
package com.amap.api.maps;

public class UiSettings {
    boolean rotateGesturesEnabled = true;
    boolean myLocationButtonEnabled;
    boolean scaleControlsEnabled;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }
}
