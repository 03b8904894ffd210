package unnamed

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Boolean `always_relay` setting kept in a preferences DataStore; unset reads as false.
 */
class RelayPreference(val context: Context) {
    val key = booleanPreferencesKey("always_relay")
    /**
     * Reads one snapshot with first(), so later changes are not observed.
     */
    suspend fun isRelayAlways(): Boolean = context.settings.data.first()[key] ?: false
    /**
     * edit writes as one transaction and suspends until it completes.
     */
    suspend fun setRelayAlways(value: Boolean) { context.settings.edit { it[key] = value } }
}
