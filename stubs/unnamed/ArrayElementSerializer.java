package unnamed;

/** Stands in for kotlinx.serialization's JsonArraySerializer (INSTANCE hands on to it). */
public final class ArrayElementSerializer {
    private ArrayElementSerializer() {}

    public static final kotlinx.serialization.KSerializer INSTANCE = kotlinx.serialization.json.JsonArray.Companion.serializer();
}
