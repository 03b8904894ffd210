package unnamed;

/** Stands in for kotlin.coroutines.Continuation where the code names it in package unnamed. */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {}
