// Stands in for MapLibre's Source (android-sdk 11.5.2), whose peer lives in the native renderer: it keeps its id.
// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library (needs libGLESv3.so) that does not load on this JVM.
package org.maplibre.android.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
