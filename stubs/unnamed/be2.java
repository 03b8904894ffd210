package unnamed;

/** Stands in for kotlin.jvm.functions.Function3 (over Object, as the shrunk code uses it); l is invoke's shrunk name (implement one of the two). */
public interface be2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    default Object l(Object a, Object b, Object c) { return invoke(a, b, c); }

    @Override
    default Object invoke(Object a, Object b, Object c) { return l(a, b, c); }
}
