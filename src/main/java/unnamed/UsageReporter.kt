/*
 * Reports a string through a SuspendActionLambda launched in a scope built once from a job and
 * Scopes.default. Reporting is skipped when the feature is off, when the policy rejects the string
 * or when it matches lastReported. trySend sends push tokens and clears lastReported when it still
 * equals the value.
 */
package unnamed

object UsageReporter {

    @Volatile
    var lastReported: String? = null

    val scope: i90

    init {
        val job = j62.l()
        val dispatcher = ll1.a
        scope = d61.c(job + Scopes.default)
    }

    @JvmStatic
    fun report(value: String) {
        val repository = AppealRepository.KIND_0
        val enabled = ProfileKeys.enabled()
        if (enabled && value != lastReported && MultiKindPolicy.isEnabled(value)) {
            v47.W(scope, null, null, SuspendActionLambda(repository, value, "0.1.0", null, 7), 3)
        }
    }

    /**
     * Does nothing when flag is false, and failures of the token's delete never propagate.
     */
    suspend fun trySend(value: String, repository: AppealRepository, flag: Boolean) {
        if (!flag) {
            return
        }
        try {
            repository.sendPushTokens(value)
        } catch (e: Throwable) {
            // failures are ignored
        }
        // Clearing only on a match keeps a different value that was stored in the meantime.
        if (StringEquals.equals(lastReported, value)) {
            lastReported = null
        }
    }
}
