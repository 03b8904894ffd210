package unnamed;

/** Stands in for kotlinx.serialization's JsonPrimitiveSerializer (INSTANCE hands on to it). */
public final class PrimitiveElementSerializer {
    private PrimitiveElementSerializer() {}

    public static final kotlinx.serialization.KSerializer INSTANCE = kotlinx.serialization.json.JsonPrimitive.Companion.serializer();
}
