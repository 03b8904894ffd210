package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

// Shrunk library classes that the top-level functions of AppSyncCoroutine.kt use (kept apart by
// library: androidx.datastore, compose-foundation, kotlinx.coroutines, coil).

/** androidx.datastore's SharedPreferencesView: the keys of a SharedPreferences being migrated. */
typealias k56 = SharedPreferencesView

/**
 * androidx.datastore's SharedPreferencesMigration as the code reads it: a = shouldMigrate and cleanUp
 * hand on to the real one; b = its migrate step, e = the SharedPreferences (lazy), f = the keys to move
 * (null = all) are the real class's private fields, which the code reads under these names.
 */
class h56(
    context: Context,
    name: String,
    @JvmField val f: Set<String>?,
    shouldRun: suspend (Any?) -> Boolean,
    migrate: suspend (k56, Any?) -> Any?,
) {
    private val real = if (f == null) SharedPreferencesMigration(context, name, shouldRunMigration = shouldRun, migrate = migrate)
        else SharedPreferencesMigration(context, name, f, shouldRun, migrate)

    @JvmField val b = MigrateStep(migrate)

    @JvmField val e: Lazy<SharedPreferences> = lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

    suspend fun a(data: Any?): Boolean = real.shouldMigrate(data)

    suspend fun cleanUp() = real.cleanUp()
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
