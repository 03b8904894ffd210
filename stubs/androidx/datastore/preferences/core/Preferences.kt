// Stands in for androidx.datastore.preferences.core (AndroidX DataStore preferences): keys, a preferences map,
// its mutable copy and edit.
package androidx.datastore.preferences.core

import androidx.datastore.core.DataStore

abstract class Preferences internal constructor() {
    class Key<T>(val name: String) {
        override fun equals(other: Any?) = other is Key<*> && other.name == name
        override fun hashCode() = name.hashCode()
        override fun toString() = name
    }

    abstract fun asMap(): Map<Key<*>, Any>

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T? = asMap()[key] as T?

    fun toMutablePreferences() = MutablePreferences(asMap().toMutableMap())
}

class MutablePreferences internal constructor(private val map: MutableMap<Key<*>, Any> = mutableMapOf()) : Preferences() {
    override fun asMap(): Map<Key<*>, Any> = map.toMap()
    operator fun <T> set(key: Key<T>, value: T) { map[key] = value as Any }
    fun <T> remove(key: Key<T>) { map.remove(key) }
}

fun booleanPreferencesKey(name: String) = Preferences.Key<Boolean>(name)

fun emptyPreferences(): Preferences = MutablePreferences()

suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit): Preferences =
    updateData { it.toMutablePreferences().apply { transform(this) } }
