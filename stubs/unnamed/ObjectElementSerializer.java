package unnamed;

/** Stands in for kotlinx.serialization's JsonObjectSerializer (INSTANCE hands on to it). */
public final class ObjectElementSerializer {
    private ObjectElementSerializer() {}

    public static final kotlinx.serialization.KSerializer INSTANCE = kotlinx.serialization.json.JsonObject.Companion.serializer();
}
