package unnamed;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;

/** Stands in for kotlin-reflect's TypeIntersector (a = the instance, b = intersectTypes). */
public final class j37 {
    public static final j37 a = new j37();

    public SimpleType b(List<? extends SimpleType> types) {
        return TypeIntersector.INSTANCE.intersectTypes$descriptors(types);
    }
}
