// Stand-in for the Baidu map SDK (com.baidu.mapapi), whose jars and native libraries no registry serves and
// which cannot load under Robolectric: MapView is a plain view and BaiduMap keeps its overlays and calls the
// marker listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
