package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

/** The descriptor of a presence ref (a nullable string), as supabase-kt realtime encodes it. */
public final class RefDescriptors {
    private RefDescriptors() {}

    public static final SerialDescriptor REF_DESCRIPTOR =
            BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE)).getDescriptor();
}
