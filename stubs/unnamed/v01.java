package unnamed;

/** Stands in for kotlin.coroutines.CoroutineContext.Key. */
public interface v01<E extends kotlin.coroutines.CoroutineContext.Element> extends kotlin.coroutines.CoroutineContext.Key<E> {}
