// Stand-in for the AMap location SDK (a device: the position comes from the phone's GPS, Wi-Fi and cells):
// only the members this app calls.
package com.amap.api.location;

/** Receives each position that a started AMapLocationClient reports, on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
