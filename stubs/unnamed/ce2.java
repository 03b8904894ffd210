package unnamed;

/** Stands in for kotlin.jvm.functions.Function4 (over Object, as the shrunk code uses it). */
public interface ce2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {}
