package unnamed;

/** Stands in for kotlin.jvm.functions.Function0 (over Object, as the shrunk code uses it); d is invoke's shrunk name (implement one of the two). */
public interface ld2 extends kotlin.jvm.functions.Function0, ae2 {
    default Object d() { return invoke(); }

    @Override
    default Object invoke() { return d(); }
}
