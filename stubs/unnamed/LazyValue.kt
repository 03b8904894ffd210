package unnamed

/** Stand-in for kotlin's synchronized lazy value (SynchronizedLazyImpl) under its shrunk name: hands on to [lazy]. */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
