// Stand-in for the maker's location library (com.mrmo.mlocationlib over the Gaode/AMap location
// SDK): there is no location device here. Written from how HomeFragment and RegionHeaderView call it.
package com.mrmo.mlocationlib;

/**
 * 定位结果回调
 */
public interface OnMLocationListener {

    void onLocation(MLocationModel mLocationModel);
}
