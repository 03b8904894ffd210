package unnamed;

/** Stands in for kotlin.jvm.functions.Function0. */
public interface ld2<R> extends kotlin.jvm.functions.Function0<R> {}
