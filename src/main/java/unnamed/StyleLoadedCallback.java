/*
 * Once the map style loads, adds the app's style layers for what the map shows at that moment,
 * using the visible bounds and camera zoom together with the stored parameters.
 */
package unnamed;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

public final class StyleLoadedCallback implements Style.OnStyleLoaded {
    public final MapLibreMap map;
    public final StyleParams callback;

    public StyleLoadedCallback(MapLibreMap map, StyleParams callback) {
        this.map = map;
        this.callback = callback;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        // The bounds are read when loading finishes, not when the callback was built, so a camera
        // move in between is reflected.
        LatLngBounds bounds = this.map.getProjection().getVisibleRegion().latLngBounds;
        MapComposables.addStyleLayers(
                style,
                bounds.longitudeWest,
                bounds.latitudeSouth,
                bounds.longitudeEast,
                bounds.latitudeNorth,
                this.map.getCameraPosition().zoom,
                this.callback
        );
    }
}
