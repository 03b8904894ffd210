/*
 * Each decode forwards unchanged to the wrapped Json, so parsing and its errors are Json's own.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

/** Stands in for kotlinx.serialization.json.Json, with the text first in its decode calls. */
public class VerdictSerializer {
    public static final VerdictSerializer DEFAULT = new VerdictSerializer(Json.Default);

    public final Json json;

    public VerdictSerializer(Json json) {
        this.json = json;
    }

    public Object decodeFromString(String text, DeserializationStrategy deserializer) {
        return json.decodeFromString(deserializer, text);
    }

    public Object decode(String text, DeserializationStrategy deserializer) {
        return json.decodeFromString(deserializer, text);
    }

    /** Json.decodeFromJsonElement (JsonClaimsReader's "aud"). */
    public Object decodeFromJsonElement(DeserializationStrategy deserializer, kotlinx.serialization.json.JsonElement element) {
        return json.decodeFromJsonElement(deserializer, element);
    }
}
