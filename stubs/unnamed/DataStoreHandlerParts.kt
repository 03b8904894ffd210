@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

// What DataStoreHandler (a preferences store's corruption handler and its migrations) names: androidx.datastore's
// migration pieces (the real MIGRATE_ALL_KEYS sets; the should-run check and migrate step, private in the library, are
// written here), kotlin's Reflection, and the store whose handler it is.

/** The preferences store a DataStoreHandler serves: its name (the corruption log names it, tagged with this class). */
class PreferencesStore(@JvmField val name: String)

/** kotlin.jvm.internal.Reflection under its shrunk name: a = the factory, b = getOrCreateKotlinClass. */
class km5 {
    fun b(type: Class<*>) = KClassName(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type))

    companion object {
        @JvmField val a = km5()
    }
}

/** A KClass as the code reads it: q = its simpleName. */
class KClassName(private val type: KClass<*>) {
    fun q(): String? = type.simpleName
}

/** datastore-preferences' MIGRATE_ALL_KEYS (the real set: the library tells "all keys" by identity). */
object i56 {
    @JvmField val a = androidx.datastore.preferences.MIGRATE_ALL_KEYS as LinkedHashSet<String>
}

/** datastore's (migrations) MIGRATE_ALL_KEYS, the real set, which SharedPreferencesMigration compares by identity. */
object j56 {
    @JvmField val a = androidx.datastore.migrations.MIGRATE_ALL_KEYS as LinkedHashSet<String>
}

/**
 * The preferences migration's should-run check: run when all keys are to move, or when one of [keys] is not in the
 * current preferences yet.
 */
class ShouldRunMigration(private val keys: Set<String>, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(data: Any?): Boolean {
        if (keys === i56.a) return true
        val present = (data as Preferences).asMap().keys.map { it.name }
        return keys.any { it !in present }
    }
}

/** The preferences migration's step (kind 3): the SharedPreferences values whose keys the preferences lack, added by type. */
class db1(private val kind: Int, completion: Continuation<*>?) : suspend (k56, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(view: k56, data: Any?): Any? {
        val prefs = (data as Preferences).toMutablePreferences()
        val present = prefs.asMap().keys.map { it.name }
        for ((name, value) in view.getAll()) {
            if (name in present) continue
            when (value) {
                is Boolean -> prefs[booleanPreferencesKey(name)] = value
                is Float -> prefs[floatPreferencesKey(name)] = value
                is Int -> prefs[intPreferencesKey(name)] = value
                is Long -> prefs[longPreferencesKey(name)] = value
                is String -> prefs[stringPreferencesKey(name)] = value
                is Set<*> -> prefs[stringSetPreferencesKey(name)] = value as Set<String>
            }
        }
        return prefs.toPreferences()
    }
}
