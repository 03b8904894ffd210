package unnamed;

/**
 * Stands in for kotlin.coroutines.jvm.internal.BaseContinuationImpl as a marker: a suspend lambda
 * that builds its own continuation (the SuspendLambda stand-ins implement it).
 */
public interface LambdaMarker {}
