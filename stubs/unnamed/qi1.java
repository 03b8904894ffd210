package unnamed;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations;

/** kotlin-reflect's DeserializedAnnotations (computed by the lambda when first read) under the name qi1. */
public final class qi1 extends DeserializedAnnotations implements bk {
    public qi1(pt3 storage, i3 compute) {
        super(storage.real, compute);
    }
}
