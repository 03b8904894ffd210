package unnamed;

/** Stands in for kotlin.jvm.functions.Function3 (over Object, as the shrunk code uses it). */
public interface be2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {}
