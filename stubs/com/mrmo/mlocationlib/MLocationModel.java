// Stand-in for the maker's location library (com.mrmo.mlocationlib over the Gaode/AMap location
// SDK): there is no location device here. Written from how HomeFragment and RegionHeaderView call it.
package com.mrmo.mlocationlib;

/**
 * 一次定位结果
 */
public class MLocationModel {

    private String city;
    private double lat;
    private double lng;

    public MLocationModel(String city, double lat, double lng) {
        this.city = city;
        this.lat = lat;
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
