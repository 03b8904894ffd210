package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

// Shrunk library classes that the top-level functions of AppSyncCoroutine.kt use (kept apart by
// library: androidx.datastore, compose-foundation, kotlinx.coroutines, coil).

/** Stands in for androidx.datastore's SharedPreferencesView: the keys of a SharedPreferences being migrated. */
class k56(@JvmField val prefs: SharedPreferences, @JvmField val keys: Set<String>?)

/**
 * Stands in for androidx.datastore's SharedPreferencesMigration: a = shouldMigrate, b = migrate,
 * e = the SharedPreferences (lazy), f = the keys to move (null = all), cleanUp removes them.
 */
class h56(
    context: Context,
    name: String,
    @JvmField val f: Set<String>?,
    private val shouldRun: suspend (Any?) -> Boolean,
    migrate: suspend (k56, Any?) -> Any?,
) {
    @JvmField val b = MigrateStep(migrate)

    @JvmField val e: Lazy<SharedPreferences> = lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

    suspend fun a(data: Any?): Boolean = shouldRun(data)

    suspend fun cleanUp() {
        val editor = e.value.edit()
        if (f == null) editor.clear() else f.forEach { editor.remove(it) }
        editor.commit()
    }
}

/** A migrate step (l = run it on the view and the current data). */
class MigrateStep(private val migrate: suspend (k56, Any?) -> Any?) {
    suspend fun l(view: k56, data: Any?): Any? = migrate(view, data)
}

/** Stands in for compose-foundation's MutatePriority. */
typealias pf4 = androidx.compose.foundation.MutatePriority

/** Stands in for compose-foundation's MutatorMutex.Mutator: the job of one mutation. */
class rf4(@JvmField val a: Job, @JvmField val priority: pf4 = pf4.Default)

/** Stands in for compose-foundation's MutatorMutex: the current mutator (a) and the lock (b). */
class tf4 {
    @JvmField val a = AtomicReference<rf4?>(null)
    @JvmField val b = Mutex()
}

/**
 * Stands in for kotlinx.coroutines' and compose-foundation's named cancellations (kind 0: a scoped
 * flow's child was cancelled; kind 1: a mutation was interrupted).
 */
class yk0(message: String?, @JvmField val kind: Byte) : CancellationException(message)
