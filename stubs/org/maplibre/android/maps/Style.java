// Stands in for MapLibre's Style (android-sdk 11.5.2), which the native renderer loads: it keeps
// the style JSON the app builds; no sources or layers are rendered.
// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library (needs libGLESv3.so) that does not load on this JVM.
package org.maplibre.android.maps;

public final class Style {
    private final String json;

    Style(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static final class Builder {
        private String json;

        public Builder fromJson(String styleJson) {
            json = styleJson;
            return this;
        }

        public String getJson() {
            return json;
        }
    }
}
