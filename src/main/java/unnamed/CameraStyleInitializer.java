/*
 * Configures a MapLibre map once it is ready. The camera is centered on the point held in the
 * shared state at zoom 14, and rotate gestures are turned off. The default style is encoded to
 * JSON and applied. A camera-idle handler is then attached that gets the map, the stored GeoPoint
 * and the same state object.
 */
package unnamed;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.Style;

public final class CameraStyleInitializer implements OnMapReadyCallback {
    public final jf4 location;
    public final GeoPoint cameraState;

    public CameraStyleInitializer(jf4 mutableState, GeoPoint geoPoint) {
        this.location = mutableState;
        this.cameraState = geoPoint;
    }

    @Override // org.maplibre.android.maps.OnMapReadyCallback
    public final void onMapReady(MapLibreMap mapLibreMap) {
        mapLibreMap.getClass();
        jf4 mutableState = this.location;
        // Latitude and longitude come from two separate getValue calls on the state, each cast to
        // GeoPoint.
        mapLibreMap.setCameraPosition(new CameraPosition.Builder().target(new LatLng(((GeoPoint) mutableState.getValue()).latitude, ((GeoPoint) mutableState.getValue()).longitude)).zoom(14.0d).build());
        mapLibreMap.getUiSettings().setRotateGesturesEnabled(false);
        Style.Builder builder = new Style.Builder();
        kotlinx.serialization.json.Json format = StyleJson.FORMAT;
        MapStyle.Companion.getClass();
        mapLibreMap.setStyle(builder.fromJson(StyleJson.encode(MapStyle.DEFAULT)));
        mapLibreMap.addOnCameraIdleListener(new CameraIdleHandler(mapLibreMap, this.cameraState, mutableState));
    }
}
