package unnamed;

/** Stands in for kotlin.coroutines.CoroutineContext. */
public interface w01 extends kotlin.coroutines.CoroutineContext {}
