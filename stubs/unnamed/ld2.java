package unnamed;

/** Stands in for kotlin.jvm.functions.Function0 (raw, as the shrunk code uses it). */
public interface ld2 extends kotlin.jvm.functions.Function0 {}
