// Stand-in for the Baidu map SDK (com.baidu.mapapi), whose jars and native libraries no registry serves and
// which cannot load under Robolectric: MapView is a plain view and BaiduMap keeps its overlays and calls the
// marker listener.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
