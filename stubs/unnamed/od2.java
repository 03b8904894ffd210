package unnamed;

/** Stands in for kotlin.jvm.functions.Function1 (over Object, as the shrunk code uses it). */
public interface od2 extends kotlin.jvm.functions.Function1<Object, Object> {}
