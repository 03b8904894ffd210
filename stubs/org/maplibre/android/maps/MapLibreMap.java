// Stands in for MapLibre's MapLibreMap (android-sdk 11.5.2), whose served class drives the native
// renderer. It keeps the camera position, the style and the listeners; a camera change is done at
// once, and the camera-idle listeners are told, as the renderer does when a move ends.
// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library (needs libGLESv3.so) that does not load on this JVM.
package org.maplibre.android.maps;

import java.util.ArrayList;
import java.util.List;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

public final class MapLibreMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(0.0, 0.0)).zoom(1.0).build();
    private Style style;

    MapLibreMap(MapView view) {
        this.view = view;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) listener.onCameraIdle();
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this, view);
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = new Style(builder.getJson());
        if (callback != null) callback.onStyleLoaded(style);
    }
}
