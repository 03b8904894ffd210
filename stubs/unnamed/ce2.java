package unnamed;

/** Stands in for kotlin.jvm.functions.Function4. */
public interface ce2<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {}
