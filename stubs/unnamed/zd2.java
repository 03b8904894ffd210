package unnamed;

/** Stands in for kotlin.jvm.functions.Function2 (raw, as the shrunk code uses it). */
public interface zd2 extends kotlin.jvm.functions.Function2 {}
