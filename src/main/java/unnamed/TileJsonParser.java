/*
 * Checks a tile manifest JSON string and builds a TileJson from it, returning null instead of
 * throwing when anything is wrong. parse decodes the text and reads a major version from
 * "version". It takes a base URL from "baseUrl" or else "tileBase" and checks it with
 * isValidBaseUrl. It then hands that URL, with the "base" and "regional" arrays, to parseSources.
 * parseSources builds one TileSource2 per object, using parseBoundingBox for its "bbox" and for
 * each entry of an optional "extra" array. One invalid entry anywhere rejects the whole manifest.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Parses and validates tile JSON manifests.
 */
public final class TileJsonParser {

    /**
     * Parses a bounding box given as [west, south, east, north]; returns null if it is malformed,
     * not finite or out of range.
     */
    public static ArrayList<Double> parseBoundingBox(JsonElement element) {
        // Anything other than a JSON array yields null, including a null element passed for a
        // missing key.
        JsonArray array;
        if (element instanceof JsonArray) {
            array = (JsonArray) element;
        } else {
            array = null;
        }
        if (array != null) {
            if (array.size() != 4) {
                array = null;
            }
            if (array != null) {
                ArrayList<Double> arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(array, 10));
                for (JsonElement entry : (List<JsonElement>) array) {
                    JsonPrimitive primitive;
                    // Each entry must be a non-string primitive whose content parses as a double.
                    // The first failure returns null for the whole box, so a partial list is never
                    // returned.
                    if (entry instanceof JsonPrimitive) {
                        primitive = (JsonPrimitive) entry;
                    } else {
                        primitive = null;
                    }
                    if (primitive != null) {
                        // Coordinates given as strings are rejected
                        if (primitive.isString()) {
                            primitive = null;
                        }
                        if (primitive != null) {
                            Double value = NumberParsing.toDoubleOrNull(primitive.getContent());
                            if (value != null) {
                                arrayList.add(value);
                                continue;
                            }
                            return null;
                        }
                    }
                    return null;
                }
                // Indexes 0 to 3 stay in range because the size was checked to be 4 and every
                // entry either added a value or returned.
                double west = arrayList.get(0).doubleValue();
                double south = arrayList.get(1).doubleValue();
                double east = arrayList.get(2).doubleValue();
                double north = arrayList.get(3).doubleValue();
                // Rejects NaN and infinite values
                if (!arrayList.isEmpty()) {
                    for (Number number : (ArrayList<Number>) (ArrayList) arrayList) {
                        // abs(x) <= MAX_VALUE is false for NaN, since every comparison with NaN is
                        // false, and false for both infinities, so only finite values pass.
                        if (Math.abs(number.doubleValue()) <= Double.MAX_VALUE) {
                            continue;
                        }
                        return null;
                    }
                }
                // West must not exceed east, and south must not exceed north. For example, [-10,
                // 35, 30, 70] passes. [170, 0, -170, 10], which crosses the antimeridian, fails
                // because west > east. A box with west == east is still accepted.
                if (-180.0d <= west && west <= 180.0d && -180.0d <= east && east <= 180.0d
                        && -90.0d <= south && south <= 90.0d && -90.0d <= north
                        && north <= 90.0d && !(west > east) && !(south > north)) {
                    return arrayList;
                }
            }
        }
        return null;
    }

    /**
     * Parses an array of tile source objects; returns null if any entry is invalid.
     */
    public static ArrayList<TileSource2> parseSources(String baseUrl, JsonElement element) {
        // A missing key or a non-array gives null, while an empty array gives an empty list.
        JsonArray array;
        if (element instanceof JsonArray) {
            array = (JsonArray) element;
        } else {
            array = null;
        }
        if (array != null) {
            ArrayList<TileSource2> arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(array, 10));
            for (JsonElement entry : (List<JsonElement>) array) {
                JsonObject object;
                if (entry instanceof JsonObject) {
                    object = (JsonObject) entry;
                } else {
                    object = null;
                }
                if (object == null) {
                    return null;
                }
                // A missing "name" key rejects the entry. An explicit JSON null becomes a null
                // name and is rejected below.
                JsonElement nameElement = (JsonElement) object.get("name");
                if (nameElement == null) {
                    return null;
                }
                JsonPrimitive namePrimitive = JsonValues.toJsonPrimitive(nameElement);
                String name;
                if (namePrimitive instanceof JsonNull) {
                    name = null;
                } else {
                    name = namePrimitive.getContent();
                }
                if (name == null || !TileJson.NAME_PATTERN.matches(name)) {
                    return null;
                }
                JsonElement schemaElement = (JsonElement) object.get("schema");
                JsonPrimitive schemaPrimitive;
                String schema;
                // A missing or null schema leaves schema null, which matches neither accepted
                // value, so the entry is rejected. Only the exact strings "protomaps" and
                // "openMapTiles" are accepted.
                if (schemaElement != null && !((schemaPrimitive = JsonValues.toJsonPrimitive(schemaElement)) instanceof JsonNull)) {
                    schema = schemaPrimitive.getContent();
                } else {
                    schema = null;
                }
                TileSource tileSource;
                if (Equality.areEqual(schema, "protomaps")) {
                    tileSource = TileSource.Protomaps;
                } else {
                    if (!Equality.areEqual(schema, "openMapTiles")) {
                        return null;
                    }
                    tileSource = TileSource.OpenMapTiles;
                }
                // "bbox" is required. A missing key passes null, and parseBoundingBox rejects
                // that.
                JsonElement bboxElement = (JsonElement) object.get("bbox");
                ArrayList<Double> bbox = parseBoundingBox(bboxElement);
                if (bbox == null) {
                    return null;
                }
                JsonElement extraElement = (JsonElement) object.get("extra");
                List list;
                // "extra" is optional. When it is absent or an explicit null, the source gets an
                // empty list. When present it must be an array, and any invalid box inside it
                // rejects the whole source.
                if (extraElement != null && !extraElement.equals(JsonNull.INSTANCE)) {
                    if (!(extraElement instanceof JsonArray)) {
                        return null;
                    }
                    Iterable iterable = (Iterable) extraElement;
                    ArrayList<ArrayList<Double>> extraBoxes = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                    list = extraBoxes;
                    for (JsonElement extraEntry : (Iterable<JsonElement>) iterable) {
                        ArrayList<Double> extraBox = parseBoundingBox(extraEntry);
                        if (extraBox == null) {
                            return null;
                        }
                        extraBoxes.add(extraBox);
                    }
                } else {
                    list = EmptyList.INSTANCE;
                }
                // Every source from one manifest carries the same manifest-level base URL.
                arrayList.add(new TileSource2(name, bbox, tileSource, baseUrl, list));
            }
            // Reached only when every entry parsed, so callers see either the full list or null.
            return arrayList;
        }
        return null;
    }

    /**
     * Parses a tile JSON manifest; returns null if it is too large, malformed or invalid.
     */
    public static TileJson parse(String json) {
        // result ends up holding either the built TileJson or a FailureResult. On success, the
        // labeled block lets control break out to the single final return.
        Object result;
        parsed: {
            try {
                // Inputs over 1 MiB are rejected
                if (json.length() <= 1048576) {
                    VerdictSerializer serializer = VerdictSerializer.DEFAULT;
                    // Any exception thrown while decoding is caught below and turned into a null
                    // return.
                    JsonElement root = (JsonElement) serializer.decodeFromString(json, JsonElementSerializer.INSTANCE);
                    JsonObject object;
                    if (root instanceof JsonObject) {
                        object = (JsonObject) root;
                    } else {
                        object = null;
                    }
                    if (object != null) {
                        // The version must be a primitive. Its trimmed text is matched against
                        // VERSION_PATTERN, and group 1 is read as a base-10 integer. A
                        // non-primitive, a null, text that doesn't match, or a group that isn't an
                        // integer leaves version null and rejects the manifest.
                        JsonElement versionElement = (JsonElement) object.get("version");
                        JsonPrimitive versionPrimitive;
                        if (versionElement instanceof JsonPrimitive) {
                            versionPrimitive = (JsonPrimitive) versionElement;
                        } else {
                            versionPrimitive = null;
                        }
                        Integer version;
                        if (versionPrimitive != null) {
                            String versionText;
                            if (versionPrimitive instanceof JsonNull) {
                                versionText = null;
                            } else {
                                versionText = versionPrimitive.getContent();
                            }
                            String trimmedVersion;
                            RegexMatch match;
                            String majorVersion;
                            if (versionText != null && (trimmedVersion = StringSearch.trim(versionText).toString()) != null
                                    && (match = TileJson.VERSION_PATTERN.match(trimmedVersion)) != null
                                    && (majorVersion = (String) ((GroupValueList) match.getGroupValues()).get(1)) != null) {
                                version = StringOps.toIntOrNull(10, majorVersion);
                            } else {
                                version = null;
                            }
                        } else {
                            version = null;
                        }
                        if (version != null) {
                            int intValue = version;
                            // "tileBase" is looked up only when the "baseUrl" key is absent. If
                            // "baseUrl" is present but null, its text is null and the manifest is
                            // rejected without trying "tileBase".
                            JsonElement baseUrlElement = (JsonElement) object.get("baseUrl");
                            if (baseUrlElement == null) {
                                baseUrlElement = (JsonElement) object.get("tileBase");
                            }
                            if (baseUrlElement != null) {
                                JsonPrimitive baseUrlPrimitive = JsonValues.toJsonPrimitive(baseUrlElement);
                                String baseUrlText;
                                if (baseUrlPrimitive instanceof JsonNull) {
                                    baseUrlText = null;
                                } else {
                                    baseUrlText = baseUrlPrimitive.getContent();
                                }
                                if (baseUrlText != null) {
                                    // Surrounding whitespace is trimmed before validation, so a
                                    // padded URL is accepted and then stored in trimmed form.
                                    String baseUrl = StringSearch.trim(baseUrlText).toString();
                                    if (baseUrl != null && isValidBaseUrl(baseUrl)) {
                                        // Both "base" and "regional" must be arrays, since a
                                        // missing key or a non-array makes parseSources return
                                        // null. "regional" may be empty, but "base" must contain
                                        // at least one source.
                                        ArrayList<TileSource2> base = parseSources(baseUrl, (JsonElement) object.get("base"));
                                        if (base != null) {
                                            ArrayList<TileSource2> regional = parseSources(baseUrl, (JsonElement) object.get("regional"));
                                            if (regional != null && !base.isEmpty()) {
                                                ArrayList baseNames = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(base, 10));
                                                for (TileSource2 tileSource : base) {
                                                    baseNames.add(tileSource.name);
                                                }
                                                ArrayList regionalNames = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(regional, 10));
                                                for (TileSource2 tileSource : regional) {
                                                    regionalNames.add(tileSource.name);
                                                }
                                                // Source names must be unique across base and regional sources
                                                ArrayList allNames = CollectionOps.plus(baseNames, regionalNames);
                                                // Duplicate names shrink the set, which makes the
                                                // sizes differ. For example, base names ["a", "b"]
                                                // and regional names ["b"] give a list of 3 but a
                                                // set of 2, so the manifest is rejected.
                                                if (allNames.size() == CollectionOps.toSet(allNames).size()) {
                                                    result = new TileJson(intValue, baseUrl, base, regional);
                                                    break parsed;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return null;
            } catch (Throwable th) {
                result = new FailureResult(th);
            }
        }
        return (TileJson) (!(result instanceof FailureResult) ? result : null);
    }

    /**
     * Accepts only https URLs ending in a slash, without whitespace and with a non-blank host.
     */
    public static boolean isValidBaseUrl(String url) {
        boolean valid = false;
        // A URL that fails the prefix or suffix test returns false without being parsed.
        if (StringOps.startsWith(url, "https://", false) && StringOps.endsWith(url, "/", false)) {
            for (int i = 0; i < url.length(); i++) {
                // Whitespace anywhere, not only at the ends, rejects the URL before any URI
                // parsing.
                if (CharClasses.isWhitespace(url.charAt(i))) {
                    return valid;
                }
            }
            Object hostCheck;
            try {
                String host = new URI(url).getHost();
                hostCheck = host != null && !StringSearch.isBlank(host);
            } catch (Throwable th) {
                hostCheck = new FailureResult(th);
            }
            Boolean fallback = Boolean.FALSE;
            // A parse failure falls back to false, so only a non-null, non-blank host makes the
            // URL valid.
            if ((Boolean) (hostCheck instanceof FailureResult ? fallback : hostCheck)) {
                valid = true;
            }
            return valid;
        }
        return valid;
    }
}
