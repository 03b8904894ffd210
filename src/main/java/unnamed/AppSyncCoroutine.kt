/*
 * Suspend helpers that run repository or loader calls and publish the outcomes into Compose
 * MutableState holders. Most wrap calls in runCatching, so the caller sees an empty list, null or
 * an unchanged value instead of an exception. Alongside these are a polling loop for incoming
 * calls, a migration step that also queues cleanup actions, a routine that cancels the previous
 * mutator before taking a mutex, and a network-response handler that prefers a cached snapshot
 * over the raw body. The functions keep no shared state and work only on their arguments.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.EvmeViaApplication
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.penalty.PenaltyItem
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock

// Opens the call with relay-only ICE candidates when requested, otherwise with all candidates.
suspend fun connectCall(connection: CallConnection, request: CallRequest) {
    connection.rtcClient.connect(
        request.peer,
        connection.iceServers,
        if (connection.isRelayOnly()) IceTransportPolicy.Relay else IceTransportPolicy.All
    )
    // Runs only after connect returns, so a throwing connect leaves the connection unmarked.
    connection.markStarted()
}

// Applies every migration that reports it should run and records its cleanup.
fun migrateData(
    migrations: List<h56>,
    cleanUps: ArrayList<suspend () -> Unit>
): suspend (Any?) -> Any? =
    { startingData ->
        var data = startingData
        for (migration in migrations) {
            // Each applied migration receives the previous one's output, so list order is
            // composition order, and a migration whose check is false passes data through
            // unchanged.
            if (migration.a(data)) {
                // The cleanup is only queued here, and the caller owning cleanUps decides when to
                // run it.
                cleanUps.add { migration.cleanUp() }
                data = migration.b.l(k56(migration.e.value as SharedPreferences, migration.f), data)
            }
        }
        data
    }

/**
 * Loads the list and then the detail, and neither failure stops the other: a failed list becomes
 * empty and a failed detail becomes null.
 */
suspend fun <T, R> loadListAndDetail(
    loadList: suspend () -> List<T>,
    listState: MutableState<List<T>>,
    loadDetail: suspend () -> R,
    detailState: MutableState<R?>
) {
    listState.value = runCatching { loadList() }.getOrDefault(emptyList())
    detailState.value = runCatching { loadDetail() }.getOrNull()
}

// Polls for incoming calls every 1.5 seconds while the scope is active; failures are ignored.
suspend fun CoroutineScope.handleIncomingCallsLoop(
    isPollingEnabled: () -> Boolean,
    app: EvmeViaApplication,
    callRepository: CallRepository,
    getAuthToken: SessionRepository,
    onIncomingCall: (Context, IncomingCallPresentation) -> Unit
) {
    while (isActive) {
        // Any Throwable from the guard is swallowed so one bad poll does not end the loop.
        try {
            if (isPollingEnabled()) {
                IncomingCallGuard.handleIncomingCalls(
                    app.applicationContext,
                    callRepository,
                    getAuthToken,
                    onIncomingCall,
                    Instant.now(),
                    IncomingCallGuard::lookupUsername
                )
            }
        } catch (error: Throwable) {
        }
        // delay throws once the scope is cancelled, which ends the loop even between isActive
        // checks.
        delay(1500L)
    }
}

suspend fun loadSubmissionStatus(
    submissionRepository: SubmissionRepository,
    post: Post,
    isSubmitting: MutableState<Boolean>,
    submissionStatus: MutableState<SubmissionStatus?>
) {
    isSubmitting.value = true
    // A failed submission is ignored, and the status is still fetched afterwards.
    runCatching {
        submissionRepository.submitForApproval(
            post.id,
            post.content?.takeUnless { it.isBlank() },
            "approval"
        )
    }
    // A failed status lookup sets the status to null rather than keeping the old value.
    submissionStatus.value =
        runCatching { submissionRepository.getSubmissionStatus(post.id) }.getOrNull()
    // Always reached, because both calls above are wrapped in runCatching.
    isSubmitting.value = false
}

// Hands a stored push token to the repository once a session is active.
suspend fun submitPendingPushToken(userId: String?, context: Context?) {
    if (userId == null) return
    // A null context makes construction throw, which is caught and treated as no store.
    val store = runCatching { PushTokenStore(context!!) }.getOrNull() ?: return
    val token = store.pendingToken() ?: return
    val repository = SupabaseAppRepository
    if (!repository.isSessionActive()) return
    // The token is cleared before registration, so it is gone from the store even if
    // registerPushToken fails.
    store.clear()
    repository.registerPushToken(token)
}

/**
 * Each state changes only when its own load succeeds, so a failure keeps the previous set.
 */
suspend fun <T> refreshUserSets(
    loadFirstSet: suspend (String) -> Set<T>,
    id: String,
    firstSetState: MutableState<Set<T>>,
    loadSecondSet: suspend (String) -> Set<T>,
    secondSetState: MutableState<Set<T>>
) {
    runCatching { loadFirstSet(id) }.onSuccess { firstSetState.value = it }
    runCatching { loadSecondSet(id) }.onSuccess { secondSetState.value = it }
}

// Replaces the current mutator, cancelling the previous one, then runs the block under the mutex.
suspend fun <R> mutateExclusively(mutatorMutex: tf4, block: suspend () -> R): R = coroutineScope {
    val mutator = rf4(coroutineContext[Job]!!)
    val currentMutator = mutatorMutex.a
    // Compare-and-set retry loop: if another caller swapped the reference between get and
    // compareAndSet, the loop rereads and tries again.
    while (true) {
        val oldMutator = currentMutator.get()
        if (oldMutator != null && pf4.Default < pf4.Default) {
            throw CancellationException("Current mutation had a higher priority")
        }
        if (currentMutator.compareAndSet(oldMutator, mutator)) {
            // The previous mutator is cancelled only after this one is installed.
            oldMutator?.a?.cancel(yk0("Mutation interrupted", 1))
            break
        }
    }
    mutatorMutex.b.withLock {
        try {
            block()
        } finally {
            // Clears the reference only if it still holds this mutator, so a newer mutator that
            // replaced it is not erased.
            currentMutator.compareAndSet(mutator, null)
        }
    }
}

// Stores the response in the disk cache and reads it back; falls back to the response body.
fun handleNetworkResponse(
    fetcher: mi4,
    snapshot: Ref.ObjectRef<yg5?>,
    cacheResponse: Ref.ObjectRef<qi4?>
): suspend (qi4) -> jb6? =
    { response ->
        snapshot.element = fetcher.j(snapshot.element, cacheResponse.element, response)
        mi4.f(response)
        if (snapshot.element != null) {
            // cacheResponse is updated through the shared ref, so the caller sees the value read
            // back.
            cacheResponse.element = fetcher.i(snapshot.element!!)
            jb6(
                fetcher.g(snapshot.element!!),
                mi4.d(fetcher.a, cacheResponse.element?.d?.a()),
                p41.NETWORK
            )
        } else {
            // Without a snapshot the body is required, and a null body throws.
            val body = response.e ?: throw IllegalStateException("body == null")
            val buffer = pa2.B(body)
            // Only a positive buffer.r yields a result; otherwise the lambda returns null.
            if (buffer.r > 0L) {
                jb6(kb6(buffer, fetcher.c(), null), mi4.d(fetcher.a, response.d.a()), p41.NETWORK)
            } else {
                null
            }
        }
    }

suspend fun renderAllPenalties(
    repository: SupabaseAppRepository,
    resources: Resources,
    penalties: MutableState<List<PenaltyItem>>,
    isLoading: MutableState<Boolean>
) {
    // Delegates entirely to loadPenalties with the same arguments.
    loadPenalties(repository, resources, penalties, isLoading)
}
