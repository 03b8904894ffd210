// Stands in for MapLibre's Style (android-sdk 11.5.2), which the native renderer loads: it keeps
// the style JSON the app builds and the sources and layers added to it; none are rendered.
// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library (needs libGLESv3.so) that does not load on this JVM.
package org.maplibre.android.maps;

import java.util.ArrayList;
import java.util.List;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.Source;

public final class Style {
    private final String json;
    private final List<Source> sources = new ArrayList<>();
    private final List<Layer> layers = new ArrayList<>();

    Style(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public void addSource(Source source) {
        sources.add(source);
    }

    public Source getSource(String id) {
        for (Source source : sources) if (source.getId().equals(id)) return source;
        return null;
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) if (layer.getId().equals(id)) return layer;
        return null;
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
