// Stand-in for the AMap location SDK (a device: the position comes from the phone's GPS, Wi-Fi and cells):
// only the members this app calls.
package com.amap.api.location;

/** How a client locates: once or continuous at the interval (2000 ms, as the SDK's default); the mode changes nothing. */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }
}
