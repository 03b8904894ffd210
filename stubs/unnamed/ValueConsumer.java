package unnamed;

/** Stands in for kotlin.jvm.functions.Function1 under the name ValueConsumer (raw, like {@link od2}). */
public interface ValueConsumer extends od2 {}
