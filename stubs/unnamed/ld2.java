package unnamed;

/** Stands in for kotlin.jvm.functions.Function0 (over Object, as the shrunk code uses it). */
public interface ld2 extends kotlin.jvm.functions.Function0<Object> {}
