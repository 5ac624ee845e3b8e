// Stand-in for the AMap location SDK (a device: the position comes from the phone's GPS, Wi-Fi and cells):
// only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/** One result of a client: error code 0 with the place, or a non-zero code with its error info. Unknown texts are "". */
public class AMapLocation extends Location {
    /** The SDK's code for "no GPS, Wi-Fi or cell to locate by". */
    private static final int NO_SOURCE = 13;

    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String adCode = "";

    private AMapLocation(String provider) {
        super(provider);
    }

    /** A fix from the setting "lat,lng,province,city,district,adCode". */
    static AMapLocation parse(String setting) {
        String[] f = setting.split(",", -1);
        if (f.length != 6) {
            throw new IllegalArgumentException("amap.location must be lat,lng,province,city,district,adCode: " + setting);
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(f[0].trim()));
        location.setLongitude(Double.parseDouble(f[1].trim()));
        location.province = f[2].trim();
        location.city = f[3].trim();
        location.district = f[4].trim();
        location.adCode = f[5].trim();
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** What a phone without a fix reports. */
    static AMapLocation failure() {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = NO_SOURCE;
        location.errorInfo = "定位失败：没有位置来源";
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province + "#city=" + city
                + "#district=" + district + "#adCode=" + adCode + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
