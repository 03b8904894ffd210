// Stands in for MapLibre's Projection (android-sdk 11.5.2), which asks the native renderer. The
// visible region is worked out from the camera and the view's size in Web Mercator, with
// MapLibre's 512-pixel tiles.
// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library (needs libGLESv3.so) that does not load on this JVM.
package org.maplibre.android.maps;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.VisibleRegion;

public final class Projection {
    private final MapLibreMap map;
    private final MapView view;

    Projection(MapLibreMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        double scale = 512.0 * Math.pow(2.0, camera.zoom) / view.getResources().getDisplayMetrics().density;
        double halfWidth = Math.max(view.getWidth(), view.getResources().getDisplayMetrics().widthPixels) / 2.0;
        double halfHeight = Math.max(view.getHeight(), view.getResources().getDisplayMetrics().heightPixels) / 2.0;
        double x = (camera.target.getLongitude() + 180.0) / 360.0 * scale;
        double y = (1.0 - Math.log(Math.tan(Math.PI / 4.0 + Math.toRadians(camera.target.getLatitude()) / 2.0)) / Math.PI) / 2.0 * scale;
        double west = (x - halfWidth) / scale * 360.0 - 180.0;
        double east = (x + halfWidth) / scale * 360.0 - 180.0;
        double north = latitude(y - halfHeight, scale);
        double south = latitude(y + halfHeight, scale);
        LatLng nw = new LatLng(north, west), ne = new LatLng(north, east);
        LatLng sw = new LatLng(south, west), se = new LatLng(south, east);
        return new VisibleRegion(nw, ne, sw, se, LatLngBounds.from(north, east, south, west));
    }

    private static double latitude(double y, double scale) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / scale))));
    }
}
