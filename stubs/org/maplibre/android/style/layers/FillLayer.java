// Stands in for MapLibre's FillLayer (android-sdk 11.5.2): a layer of a vector source's source layer, filtered.
// A stand-in over the real class (the AAR's classes are on the class path): its libmaplibre.so is an Android library (needs libGLESv3.so) that does not load on this JVM.
package org.maplibre.android.style.layers;

import org.maplibre.android.style.expressions.Expression;

public final class FillLayer extends Layer {
    private final String sourceId;
    private String sourceLayer;
    private Expression filter;

    public FillLayer(String id, String sourceId) {
        super(id);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    public String getSourceLayer() {
        return sourceLayer;
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }
}
