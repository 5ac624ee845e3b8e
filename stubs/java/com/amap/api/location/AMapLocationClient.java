// Stand-in for the AMap location SDK (a device: the position comes from the phone's GPS, Wi-Fi and cells):
// only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No device here: the position is the system property {@code amap.location} = "lat,lng,province,city,district,adCode",
 * which the start command or a test gives. startLocation() posts the result to the main thread: that position with error
 * code 0, or without the property a failure (error code 13), as a phone without a fix. Continuous mode repeats at the
 * option's interval until stopLocation(); once mode reports once. A start while started keeps the running schedule.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            String setting = System.getProperty("amap.location", "").trim();
            AMapLocation location = setting.isEmpty() ? AMapLocation.failure() : AMapLocation.parse(setting);
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
