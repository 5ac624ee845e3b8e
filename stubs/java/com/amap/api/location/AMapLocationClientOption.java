// Stand-in for the AMap location SDK (a device: the position comes from the phone's GPS, Wi-Fi and cells):
// only the members this app calls.
package com.amap.api.location;

/** How a client locates: the mode is kept only; once or continuous at the interval (2000 ms, as the SDK's default). */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }
}
