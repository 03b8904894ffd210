package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Holds shrunk statics: throwOnFailure (kotlin.ResultKt; also the Java failure holders) and
 * buildSerialDescriptor (kotlinx.serialization.descriptors.SerialDescriptorsKt), wrap (Compose's toComposeRect).
 */
public final class CoroutineResult {
    private CoroutineResult() {}

    public static void throwOnFailure(Object result) {
        Throwable t = FailureChecks.exceptionOrNull(result);
        if (t != null) throw sneaky(t);
    }

    public static BuiltDescriptor buildSerialDescriptor(String name, SerialKind kind, SerialDescriptor[] typeParameters, Function1 builder) {
        return new BuiltDescriptor(kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(name, kind, typeParameters, builder));
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable e) throws E {
        throw (E) e;
    }

    /** Compose's toComposeRect. */
    public static RectWrapper wrap(android.graphics.RectF rect) {
        return RectWrapper.of(rect);
    }

    /** throwOnFailure under the name the Kotlin lambdas call. */
    public static void check(Object result) {
        throwOnFailure(result);
    }
}
