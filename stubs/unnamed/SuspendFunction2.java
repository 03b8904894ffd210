package unnamed;

/** Stands in for a suspend function of two parameters as compiled (Function2 with the continuation last). */
public interface SuspendFunction2<P1, P2, R> extends zd2<P1, P2, R> {}
