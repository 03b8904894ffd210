package unnamed;

import kotlinx.serialization.json.Json;

/** kotlinx.serialization's Json under the name JsonFormat (the same decode as {@link VerdictSerializer}). */
public final class JsonFormat extends VerdictSerializer {
    public static final JsonFormat DEFAULT = new JsonFormat(Json.Default);

    public JsonFormat(Json json) {
        super(json);
    }
}
