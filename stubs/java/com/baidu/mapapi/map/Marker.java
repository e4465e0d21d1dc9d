// Stand-in for the Baidu map SDK (com.baidu.mapapi), whose jars and native libraries no registry serves and
// which cannot load under Robolectric: MapView is a plain view and BaiduMap keeps its overlays and calls the
// marker listener.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final Bundle extraInfo;

    Marker(LatLng position, Bundle extraInfo) {
        this.position = position;
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
