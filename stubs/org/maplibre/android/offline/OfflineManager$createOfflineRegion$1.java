// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library that does not load on this JVM.
// MapLibre's offline callback posts its result to the main thread through a lambda that R8 made a static of this
// class (TaskRunnable kinds 11-23); the real lambda first deactivates the native file source, which is not active
// here, so the result goes straight to the caller's callback.
package org.maplibre.android.offline;

public final class OfflineManager$createOfflineRegion$1 {
    public static void a(OfflineManager manager, OfflineManager.CreateOfflineRegionCallback callback, String error) { callback.onError(error); }
    public static void b(OfflineManager manager, OfflineManager.CreateOfflineRegionCallback callback, OfflineRegion region) { callback.onCreate(region); }
}
