// Stand-in for Baidu Location SDK's BDLocation (a device) in this build: one fix built from the settings read by LocationClient.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String city, String cityCode, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.addrStr = addrStr;
    }

    /** The settings always give a fix, so every location is a GPS one. */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
