package unnamed;

/** Compose's Key of an Android key code (b); v = DataStore's preferences get-or-default. */
public final class ja2 {
    private ja2() {}

    /** material-icons' lazily built Filled.Info. */
    public static ou2 r;

    public static long b(int keyCode) {
        return keyCode;
    }

    /** DataStore's preferences get-or-default (on the ye4/w55 stand-ins: see DispatchingLambdaParts). */
    public static Object v(ye4 prefs, w55 key, Object defaultValue) {
        Object value = prefs.a().get(key);
        return value == null ? defaultValue : value;
    }

    /** kotlin-reflect's upperBounds(typeParameter, typeTable): the type parameter's bound protos. */
    public static java.util.List<nc5> a0(sc5 typeParameter, bb4 typeTable) {
        java.util.List<nc5> bounds = new java.util.ArrayList<>();
        for (kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type bound : kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoTypeTableUtilKt.upperBounds(typeParameter.real, typeTable.real)) {
            bounds.add(new nc5(bound));
        }
        return bounds;
    }
}
