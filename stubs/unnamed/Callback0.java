package unnamed;

/** Stands in for kotlin.jvm.functions.Function0 under the name the code gives a callback. */
public interface Callback0 extends kotlin.jvm.functions.Function0<Object> {}
