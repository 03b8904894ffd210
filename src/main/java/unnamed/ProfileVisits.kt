package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

/** The store of viewed profiles; its name, `profile_views`, is a guess. */
val Context.profileViews by preferencesDataStore("profile_views")

/**
 * The profiles this device viewed, which DispatchingLambda kind 12 records: the viewed ids in a set per viewer (under
 * [keyName]), `visit_count` of them (at 30 the smallest id goes) and `last_visit`, the id viewed last. The tree never wrote this
 * class; its key names are guesses, and so is the set's name (the signed-in user's `viewed_<id>`, given by the caller).
 */
class xl2(private val context: Context) {
    suspend fun recordView(profileId: String, keyName: String) {
        context.profileViews.edit { DispatchingLambda(this, profileId, keyName, w55(keyName)).invoke(PreferencesView(it)) }
    }

    companion object {
        @JvmField val c = w55("visit_count")
        @JvmField val d = w55("last_visit")

        /** The key of the set that holds [id], if one does. */
        @JvmStatic fun c(prefs: ye4, id: String): w55? = prefs.a().entries.firstOrNull { (it.value as? Set<*>)?.contains(id) == true }?.key as w55?

        /** Drops [id] from the set that holds it. */
        @JvmStatic fun d(prefs: ye4, id: String) {
            c(prefs, id)?.let { prefs.e(it, (prefs.a()[it] as Set<*>) - id) }
        }
    }
}
