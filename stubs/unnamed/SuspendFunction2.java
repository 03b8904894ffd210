package unnamed;

/** Stands in for a suspend function of two parameters as compiled (Function2 with the continuation last). */
public interface SuspendFunction2 extends zd2 {}
