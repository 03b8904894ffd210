// Stands in for MapLibre's UiSettings (android-sdk 11.5.2), part of the native-backed map: it
// keeps the gesture switches the app sets.
package org.maplibre.android.maps;

public final class UiSettings {
    private boolean rotateGesturesEnabled = true;

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
