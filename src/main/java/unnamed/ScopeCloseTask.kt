package unnamed

import kotlinx.coroutines.withContext

/** Suspend wrapper around [Closer.close]. */
class SuspendableCloserWrapper(private val closer: Closer) {
  suspend operator fun invoke() {
    closer.close()
  }
}

/** Suspend wrapper that closes a [ClosableScope] on the scope's own context. */
class ClosableScopeCloseWrapper {
  suspend operator fun invoke(scope: ClosableScope, flag: Boolean): Any? {
    // A closed scope fails here with IllegalStateException before any context switch.
    check(!scope.closed.get()) { "This scope has already been closed." }

    return withContext(scope.context, ScopeCloseAction(scope, null, 2))
  }
}
