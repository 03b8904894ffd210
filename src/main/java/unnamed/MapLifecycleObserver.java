/*
 * Forwards lifecycle events to a map view and, on resume, brings the location permission state up
 * to date. onStateChanged switches on the event's ordinal. Ordinals 1, 3 and 4 call MapView
 * onStart, onPause and onStop, while ordinal 2 calls onResume and then checks location permission.
 * With permission granted, it may launch a LocationTask in the stored scope that works on the map,
 * camera and tracking states; without permission, it records the loss. Any other ordinal is
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;
import org.maplibre.android.maps.MapView;

public final class MapLifecycleObserver implements LifecycleListener {
    /**
     * Map that receives the start, resume, pause and stop calls.
     */
    public final MapView mapView;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState hasFineLocation;
    public final MutableState locationRequested;
    public final Resources resources;
    public final MutableState followUser;
    public final MutableState isTrackingLocation;
    public final PermissionLauncher mapStyle;
    public final MapState mapController;
    public final MutableState cameraFollow;
    public final MutableState locationEnabled;

    public MapLifecycleObserver(
            MapView mapView,
            Context context,
            CoroutineScope scope,
            MutableState hasFineLocation,
            MutableState locationRequested,
            Resources resources,
            MutableState followUser,
            MutableState isTrackingLocation,
            PermissionLauncher mapStyle,
            MapState mapController,
            MutableState cameraFollow,
            MutableState locationEnabled
    ) {
        this.mapView = mapView;
        this.context = context;
        this.scope = scope;
        this.hasFineLocation = hasFineLocation;
        this.locationRequested = locationRequested;
        this.resources = resources;
        this.followUser = followUser;
        this.isTrackingLocation = isTrackingLocation;
        this.mapStyle = mapStyle;
        this.mapController = mapController;
        this.cameraFollow = cameraFollow;
        this.locationEnabled = locationEnabled;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        int eventOrdinal = event.ordinal();
        MapView mapView = this.mapView;
        switch (eventOrdinal) {
            case 1:
                mapView.onStart();
                return;
            case 2: {
                mapView.onResume();
                Context contextLocal = this.context;
                contextLocal.getClass();
                // A result of 0 means granted, and either fine or coarse location is enough.
                if (ContextCompat.checkSelfPermission(contextLocal, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(contextLocal, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    // Start the location task unless permission was already known and no request was pending.
                    int locationShouldBeRequested = ((Boolean) this.hasFineLocation.getValue()).booleanValue()
                            && !((Boolean) this.locationRequested.getValue()).booleanValue() ? 0 : 1;
                    // Both states are read above before they are overwritten here. Example:
                    // hasFineLocation true with locationRequested true gives 1, so the task
                    // starts. Reading them after these writes would always see true and false, and
                    // the task would never start.
                    this.hasFineLocation.setValue(Boolean.TRUE);
                    this.locationRequested.setValue(Boolean.FALSE);
                    if (locationShouldBeRequested != 0) {
                        LocationTask locationTask = new LocationTask(contextLocal, this.resources, this.followUser, this.isTrackingLocation, this.mapStyle, this.mapController, this.cameraFollow, null, (byte) 0);
                        BuildersKt.startLazyCoroutineDefault(this.scope, null, null, locationTask, 3);
                        return;
                    }
                    break;
                }
                // Permission is missing, so it is marked lost, and a pending request is recorded
                // only when locationEnabled holds true. Because hasFineLocation is now false, the
                // next resume that finds permission granted starts the task.
                this.hasFineLocation.setValue(Boolean.FALSE);
                if (((Boolean) this.locationEnabled.getValue()).booleanValue()) {
                    this.locationRequested.setValue(Boolean.TRUE);
                }
                break;
            }
            case 3:
                mapView.onPause();
                return;
            case 4:
                mapView.onStop();
                return;
            default:
                break;
        }
    }
}
