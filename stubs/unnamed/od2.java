package unnamed;

/** Stands in for kotlin.jvm.functions.Function1. */
public interface od2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {}
