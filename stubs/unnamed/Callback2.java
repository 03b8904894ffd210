package unnamed;

/** Stands in for kotlin.jvm.functions.Function2 under the name the code gives a callback. */
public interface Callback2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {}
