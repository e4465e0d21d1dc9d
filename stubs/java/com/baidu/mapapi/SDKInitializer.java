// Stand-in for the Baidu map SDK (com.baidu.mapapi), whose jars and native libraries no registry serves and
// which cannot load under Robolectric: MapView is a plain view and BaiduMap keeps its overlays and calls the
// marker listener.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The real SDK checks its key and loads native libraries here; the stand-in has nothing to load. */
    public static void initialize(Context context) {
    }
}
