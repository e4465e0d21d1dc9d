// Stand-in for the Baidu map SDK (com.baidu.mapapi), whose jars and native libraries no registry serves and
// which cannot load under Robolectric: MapView is a plain view and BaiduMap keeps its overlays and calls the
// marker listener.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
