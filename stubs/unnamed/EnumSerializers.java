/*
 * Wraps kotlinx's annotated enum serializer factory, always passing null for class-level
 * annotations, which the library call takes as an argument.
 */
package unnamed;

import java.lang.annotation.Annotation;
import kotlinx.serialization.KSerializer;

/** kotlinx's createAnnotatedEnumSerializer (internal to Kotlin callers, public to Java). */
final class EnumSerializers {
    private EnumSerializers() {}

    static <T extends Enum<T>> KSerializer<T> create(String name, T[] values, String[] names, Annotation[][] annotations) {
        return kotlinx.serialization.internal.EnumsKt.createAnnotatedEnumSerializer(name, values, names, annotations, null);
    }
}
