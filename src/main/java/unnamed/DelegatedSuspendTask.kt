package unnamed

import kotlinx.coroutines.CoroutineScope

/** Two suspend blocks sharing one class; both run [action]. */
class DelegatedSuspendTask(
    private val action: SuspendAction,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both kinds run the same action, so kind does not change behavior.
        when (kind.toInt()) {
            0 -> action.run()
            else -> action.run()
        }
    }
}
