package unnamed;

/** Stands in for kotlin.jvm.functions.Function2. */
public interface zd2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {}
