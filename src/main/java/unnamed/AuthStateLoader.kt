/*
 * Publishes the launch state for the current user; it does nothing when retries is not positive,
 * and otherwise clears the loading flag first.
 */
package unnamed

import androidx.compose.runtime.MutableState

class AuthStateLoader(
    private val retries: Int,
    private val repository: AuthRepository,
    private val loadingFlag: MutableState<Boolean>,
    private val stateHolder: MutableState<LaunchState?>,
) {
    suspend fun load() {
        if (retries <= 0) return
        loadingFlag.value = false

        val userId = AuthRepository.currentUserId()
        if (userId == null) {
            stateHolder.value = LaunchState.SignedOut
            return
        }
        val loaded = repository.loadAuthState(userId)
        // A null result from the repository is treated like having no signed-in user.
        stateHolder.value = loaded ?: LaunchState.SignedOut
    }
}
