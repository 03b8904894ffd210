package unnamed;

/** Stands in for kotlin.jvm.functions.Function2 (over Object, as the shrunk code uses it). */
public interface zd2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {}
