package unnamed;

/** Stands in for kotlin.jvm.functions.Function1 under the name the code gives a callback. */
public interface Callback1 extends kotlin.jvm.functions.Function1<Object, Object> {}
