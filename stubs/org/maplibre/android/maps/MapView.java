// Stands in for MapLibre's MapView (android-sdk 11.5.2): the served class starts the native
// renderer, which does not load on the JVM. This one is a plain FrameLayout that hands out one
// MapLibreMap (no tiles are drawn) and records its lifecycle state.
// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library (needs libGLESv3.so) that does not load on this JVM.
package org.maplibre.android.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private MapLibreMap map;
    /** The last lifecycle call: created, started, resumed, paused, stopped or destroyed. */
    public String state = "created";

    public MapView(Context context) {
        super(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new MapLibreMap(this);
        callback.onMapReady(map);
    }

    public void onStart() { state = "started"; }

    public void onResume() { state = "resumed"; }

    public void onPause() { state = "paused"; }

    public void onStop() { state = "stopped"; }

    public void onDestroy() { state = "destroyed"; }
}
