package unnamed

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/** The app's settings store (the call setting `always_relay` lives here). */
val Context.settings by preferencesDataStore("settings")
