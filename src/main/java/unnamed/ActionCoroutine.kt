/*
 * Suspend helpers that run a service, repository or channel step and publish the outcome into
 * MutableValue holders. subscribePostgres adds a callback to a channel's registry through a
 * compare-and-set retry, then suspends until the producer closes. removeProfile and declineShare
 * touch their holders only once the call's result is known. runSession updates a tracker, runs
 * work on the runner's dispatcher and then detaches a lifecycle observer.
 */
package unnamed

import android.content.res.Resources
import com.evmevia.app.R
import com.evmevia.app.core.model.Profile
import com.evmevia.app.feature.profile.NotificationPrefs
import io.github.jan.supabase.realtime.PostgresJoinConfig
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

// Registers a postgres callback under a fresh id and keeps it until the producer closes.
suspend fun ProducerChannel.subscribePostgres(
    channel: ChannelHandle,
    config: PostgresJoinConfig,
    sink: EventSink
) {
    val forwarder = ChannelForwarder(sink, this, 26)
    val registry = (channel as ChannelHandleImpl).callbackRegistry
    // getAndAdd returns the old counter value, so concurrent subscribers each get a distinct id.
    val id = (registry.nextId as AtomicInteger).getAndAdd(1)
    @Suppress("UNCHECKED_CAST")
    val entries = registry.entries as AtomicReference<Any?>
    outer@ while (true) {
        // The map is rebuilt from a fresh snapshot on each outer pass, so losing a race never
        // drops another writer's entry.
        val current = entries.get()
        val map = current as CallbackMap
        val updated = (map as CallbackHashMap).put(id, PostgresCallback(forwarder, config))
        // Retries the swap while the reference still holds the snapshot; once another writer
        // replaces it, control falls back to the outer loop to re-read.
        do {
            if (entries.compareAndSet(current, updated)) {
                // The cleanup is given the same id as the registered callback.
                val cleanup = ChannelCleanup(channel, CallbackIdMatcher(id, 2), config, 23)
                Producers.awaitClose(this, cleanup)
                break@outer
            }
        } while (entries.get() === current)
    }
}

suspend fun removeProfile(
    profile: Profile,
    onRemoved: (String) -> Unit,
    profiles: MutableValue<List<Profile>>
) {
    val id = profile.id
    val result = runCatching { ProfileService.removeProfile(id) }
    if (result.isSuccess) {
        // Every entry with this id is dropped, duplicates included; a failed removal leaves the
        // list untouched and skips onRemoved.
        val remaining = ArrayList<Profile>()
        for (item in profiles.value) {
            if (item.id != id) {
                remaining.add(item)
            }
        }
        profiles.value = remaining
        onRemoved(id)
    }
}

suspend fun collectListUpdates(
    listState: ListViewState,
    key: String,
    callback: ItemCallback,
    itemState: ItemState
) {
    val flow = CoroutineOps.distinctUntilChanged(ComposeOps.snapshotFlow(StateReader(listState, 2)))
    FlowAdapter(flow, 1).collect(FlowHandler(key, callback, itemState, 2))
}

suspend fun loadSummary(repository: SettingsRepository, summary: MutableValue<SettingsSummary?>) {
    // A failed fetch stores null, replacing any summary held before.
    summary.value = runCatching { repository.fetchSummary() }.getOrNull()
}

suspend fun loadNotificationPrefs(
    repository: SettingsRepository,
    prefs: MutableValue<NotificationPrefs>,
    loaded: MutableValue<Boolean>
) {
    prefs.value = repository.loadNotificationPrefs()
    // Set only after prefs arrive; if loading throws, the flag keeps its old value.
    loaded.value = true
}

suspend fun declineShare(
    resources: Resources,
    pending: MutableValue<Any?>,
    message: MutableValue<String?>
) {
    val result = runCatching { ShareService.decline() }
    if (result.isSuccess) {
        pending.value = null
        message.value = resources.getString(R.string.sh_declined)
    }
    // Success and failure are exclusive, so exactly one message is set.
    if (result.exceptionOrNull() != null) {
        message.value = resources.getString(R.string.st_save_later)
    }
}

// Runs the session on the runner's dispatcher; the observer is always removed afterwards.
suspend fun runSession(
    holder: ObjectHolder<ProgressTracker?>,
    runner: RecomposeRunner,
    owner: LifecycleHost,
    observer: ObserverHandle
) {
    val tracker = holder.value
    if (tracker != null) {
        tracker.state = StateMapper.map(runner.status)
    }
    try {
        val task = SessionTask(runner, null)
        val clock = ContextTools.clockOf(coroutineContext)
        CoroutineOps.withContext(runner.dispatcher, ContextTask(runner, task, clock, null, 20))
    } finally {
        owner.lifecycle.removeObserver(observer)
    }
}
