/*
 * Builds a map style document as JSON: version 8, a sources object and a list of layers.
 * toJsonValue and jsonArray turn plain values and nested lists into JSON expression arrays.
 * buildLayers picks a set of fill and line layers from the tile source ordinal, and fillLayer and
 * lineLayer assemble each layer object. toStyleJson puts the three top-level keys together and
 * returns the text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public abstract class MapStyle {
    /** The styles (StyleParams) under this name, as the camera setup reads them. */
    public static final StyleParams.Companion Companion = StyleParams.Companion;
    public static final StyleParams DEFAULT = StyleParams.DEFAULT;

    /**
     * Shared expression ["==", ["geometry-type"], "Polygon"]; every fill layer in buildLayers uses
     * it as its filter.
     */
    public static final JsonArray polygonFilter = jsonArray("==", jsonArray("geometry-type"), "Polygon");

    /**
     * Values that are already JsonElement pass through unchanged; String, Number and Boolean
     * become primitives. Lists are converted recursively, so nested lists become nested arrays.
     */
    public static JsonElement toJsonValue(Object o) {
        if (o instanceof JsonElement) {
            return (JsonElement) o;
        }
        if (o instanceof String) {
            return JsonValues.ofString((String) o);
        }
        if (o instanceof Number) {
            return JsonValues.ofNumber((Number) o);
        }
        if (o instanceof Boolean) {
            return JsonValues.ofBoolean((Boolean) o);
        }
        if (o instanceof List) {
            ArrayList arr = new ArrayList();
            for (Object item : (Iterable) o) {
                JsonElement value = toJsonValue(item);
                // Rejects a null conversion result before it goes into the array.
                value.getClass();
                arr.add(value);
            }
            return new JsonArray(arr);
        }
        // Any other type, null included, goes to ChatFlowCleanup.fail along with the value and an
        // "unsupported " message.
        ChatFlowCleanup.fail(o, "unsupported ");
        return null;
    }

    /**
     * Each argument goes through toJsonValue, so jsonArray("get", "kind") gives ["get","kind"],
     * and nesting calls builds whole expressions.
     */
    public static JsonArray jsonArray(Object... values) {
        ArrayList arr = new ArrayList();
        for (Object item : values) {
            JsonElement value = toJsonValue(item);
            value.getClass();
            arr.add(value);
        }
        return new JsonArray(arr);
    }

    /**
     * Ordinal 0 uses the source layers earth, water, roads and buildings; ordinal 1 uses water,
     * park, transportation and building. Any other ordinal goes to Assertions.unreachable. Each
     * layer id is a prefix plus id, e.g. "earth-" + "base" gives "earth-base".
     */
    public static List buildLayers(String id, TileSource type, StyleParams style) {
        type.getClass();
        style.getClass();
        double buildingOpacity = style.buildingOpacity;
        int buildingColor = style.buildingColor;
        long majorRoadColor = style.majorRoadColor;
        long minorRoadColor = style.minorRoadColor;
        int waterColor = style.waterColor;
        long waterColorValue = waterColor;
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            String earthId = "earth-".concat(id);
            String earthColor = StyleParams.toColorString(style.earthColor);
            JsonArray filter = polygonFilter;
            JsonObject earthLayer = fillLayer(earthId, id, "earth", earthColor, filter, null);
            JsonObject waterLayer = fillLayer("water-".concat(id), id, "water", StyleParams.toColorString(waterColorValue), filter, null);
            String minorId = "roads-minor-".concat(id);
            String minorColor = StyleParams.toColorString(minorRoadColor);
            // 12 is both the layer's minzoom and the first width stop; width rises from 0.5 at
            // zoom 12 to 1.2 at 14 and 3 at 16.
            Integer minorMinZoom = 12;
            JsonArray minorWidth = interpolateZoom(minorMinZoom, 0.5, 14, 1.2, 16, 3);
            // Minor roads must be LineString features whose kind is not ferry, path, rail or
            // aerialway, and that have no is_tunnel property.
            JsonArray minorFilter = jsonArray("all", jsonArray("==", jsonArray("geometry-type"), "LineString"),
                    jsonArray("!",
                            jsonArray("in", jsonArray("get", "kind"),
                                    jsonArray("literal", CollectionUtils.listOf(new String[]{"ferry", "path", "rail", "aerialway"})))),
                    jsonArray("!", jsonArray("has", "is_tunnel")));
            JsonObject minorRoadsLayer = lineLayer(minorId, id, "roads", minorColor, minorWidth, minorFilter, minorMinZoom);
            // Major roads match only kind "highway" and have no minzoom. Highway lines also pass
            // the minor filter, so both road layers include them.
            JsonObject majorRoadsLayer = lineLayer("roads-major-".concat(id), id, "roads", StyleParams.toColorString(majorRoadColor),
                    interpolateZoom(10, 1.5, 14, 4, 16, 8), jsonArray("==", jsonArray("get", "kind"), "highway"), null);
            JsonObject buildingsLayer = fillLayer("buildings-".concat(id), id, "buildings", StyleParams.toColorString(buildingColor), filter, buildingOpacity);
            return CollectionUtils.listOf(new JsonObject[]{earthLayer, waterLayer, minorRoadsLayer, majorRoadsLayer, buildingsLayer});
        } else if (ordinal != 1) {
            Assertions.unreachable();
            return null;
        } else {
            // In this schema motorway and trunk form the major class; the minor filter excludes
            // them together with rail, transit, ferry and path.
            List majorClasses = CollectionUtils.listOf(new String[]{"motorway", "trunk"});
            String waterId = "water-".concat(id);
            String waterColorString = StyleParams.toColorString(waterColorValue);
            JsonArray filter = polygonFilter;
            JsonObject waterLayer = fillLayer(waterId, id, "water", waterColorString, filter, null);
            // Park fill opacity is fixed at 0.6 rather than taken from the style.
            JsonObject parkLayer = fillLayer("park-".concat(id), id, "park", StyleParams.toColorString(style.parkColor), filter, 0.6);
            String minorId = "roads-minor-".concat(id);
            String minorColor = StyleParams.toColorString(minorRoadColor);
            JsonArray minorWidth = interpolateZoom(10, 0.4, 12, 0.8, 14, 1.6, 16, 3);
            // Unlike ordinal 0, there is no geometry-type check and no minzoom on either road
            // layer here.
            JsonArray minorFilter = jsonArray("!",
                    jsonArray("in", jsonArray("get", "class"),
                            jsonArray("literal", CollectionOps.plus(majorClasses, CollectionUtils.listOf(new String[]{"rail", "transit", "ferry", "path"})))));
            JsonObject minorRoadsLayer = lineLayer(minorId, id, "transportation", minorColor, minorWidth, minorFilter, null);
            String majorId = "roads-major-".concat(id);
            String majorColor = StyleParams.toColorString(majorRoadColor);
            // Major width stops run from 0.8 at zoom 6 up to 8 at zoom 16, starting lower than the
            // minor layer's first stop at 10.
            JsonArray majorWidth = interpolateZoom(6, 0.8, 10, 1.5, 14, 4, 16, 8);
            JsonArray majorFilter = jsonArray("in", jsonArray("get", "class"), jsonArray("literal", majorClasses));
            JsonObject majorRoadsLayer = lineLayer(majorId, id, "transportation", majorColor, majorWidth, majorFilter, null);
            JsonObject buildingsLayer = fillLayer("buildings-".concat(id), id, "building", StyleParams.toColorString(buildingColor), filter, buildingOpacity);
            return CollectionUtils.listOf(new JsonObject[]{waterLayer, parkLayer, minorRoadsLayer, majorRoadsLayer, buildingsLayer});
        }
    }

    // Builds ["interpolate", ["linear"], ["zoom"], stops...].
    public static JsonArray interpolateZoom(Number... stops) {
        // Stops are laid out flat as zoom, value pairs, e.g. (10, 1.5, 14, 4) ends up as
        // ["interpolate",["linear"],["zoom"],10,1.5,14,4].
        ExpressionBuilder expr = new ExpressionBuilder(4);
        expr.add("interpolate");
        expr.add(jsonArray("linear"));
        expr.add(jsonArray("zoom"));
        expr.addAll(stops);
        ArrayList items = (ArrayList) expr.list;
        // The collected items go back through jsonArray, so strings and numbers become JSON
        // primitives while arrays that were already built pass through.
        return jsonArray(items.toArray(new Object[items.size()]));
    }

    /**
     * Fill opacity may be null; it is passed to PaintValue as given, together with the color.
     */
    public static JsonObject fillLayer(String id, String sourceId, String sourceLayer, String fillColor, JsonElement filter, Double fillOpacity) {
        JsonObjectBuilder layer = new JsonObjectBuilder();
        JsonBuilders.putString(layer, "id", id);
        JsonBuilders.putString(layer, "type", "fill");
        JsonBuilders.putString(layer, "source", sourceId);
        JsonBuilders.putString(layer, "source-layer", sourceLayer);
        layer.b("filter", filter);
        JsonBuilders.putObject(layer, "paint", new PaintValue(fillColor, fillOpacity, (byte) 12));
        return layer.a();
    }

    public static JsonObject lineLayer(String id, String sourceId, String sourceLayer, String lineColor, JsonArray lineWidth, JsonArray filter, Integer minZoom) {
        JsonObjectBuilder layer = new JsonObjectBuilder();
        JsonBuilders.putString(layer, "id", id);
        JsonBuilders.putString(layer, "type", "line");
        JsonBuilders.putString(layer, "source", sourceId);
        JsonBuilders.putString(layer, "source-layer", sourceLayer);
        layer.b("filter", filter);
        // minzoom is written only when given; in buildLayers only the ordinal-0 minor road layer
        // passes one.
        if (minZoom != null) {
            layer.b("minzoom", JsonValues.ofNumber(minZoom.intValue()));
        }
        JsonBuilders.putObject(layer, "paint", new PaintValue(lineColor, lineWidth, (byte) 11));
        return layer.a();
    }

    public static String toStyleJson(StyleParams style) {
        style.getClass();
        // LinkedHashMap keeps insertion order, so the output lists version, sources and layers in
        // that order.
        Map map = new LinkedHashMap();

        map.put("version", JsonValues.ofNumber(8));
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher((byte) 9);
        JsonObjectBuilder sources = new JsonObjectBuilder();
        // The sources object is whatever the dispatcher adds to this builder before it is built on
        // the next line.
        lambdaDispatcher.invoke(sources);

        map.put("sources", sources.a());
        CardPainter layerPainter = new CardPainter(style, (byte) 3);
        LayerListBuilder layers = new LayerListBuilder();
        // Layers are collected through the painter built from the style and then wrapped as the
        // "layers" array.
        layerPainter.invoke(layers);

        map.put("layers", new JsonArray(layers.elements));

        return new JsonObject(map).toString();
    }
}
