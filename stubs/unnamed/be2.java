package unnamed;

/** Stands in for kotlin.jvm.functions.Function3 (raw, as the shrunk code uses it). */
public interface be2 extends kotlin.jvm.functions.Function3 {}
