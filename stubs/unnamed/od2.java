package unnamed;

/**
 * Stands in for kotlin.jvm.functions.Function1 (raw, so that function references built on
 * kotlin's FunctionReference, which is raw, can be one).
 */
public interface od2 extends kotlin.jvm.functions.Function1, ae2 {}
