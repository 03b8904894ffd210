// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library that does not load on this JVM.
// MapLibre's offline callback posts its result to the main thread through a lambda that R8 made a static of this
// class (TaskRunnable kind 23); the real lambda also keeps the bytes in the region's private metadata field, which no
// member of the served class sets, so here only the caller's callback gets them.
package org.maplibre.android.offline;

public final class OfflineRegion$updateMetadata$1 {
    public static void a(OfflineRegion region, byte[] metadata, OfflineRegion.OfflineRegionUpdateMetadataCallback callback) { callback.onUpdate(metadata); }
}
