package unnamed

import android.content.Context

/** The call settings store (`always_relay` lives here): the `rind_call_prefs` DataStore of [CallPrefs]. */
val Context.settings get() = CallPrefs.prefsStore.getValue(this, CallPrefs.delegates[0])
