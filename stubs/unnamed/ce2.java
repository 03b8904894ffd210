package unnamed;

/** Stands in for kotlin.jvm.functions.Function4 (over Object, as the shrunk code uses it); s is invoke's shrunk name (implement one of the two). */
public interface ce2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    default Object s(Object a, Object b, Object c, Object d) { return invoke(a, b, c, d); }

    @Override
    default Object invoke(Object a, Object b, Object c, Object d) { return s(a, b, c, d); }
}
