/*
 * Passes only the name to preferencesDataStore, so the corruption handler, migrations and scope
 * keep its defaults; the library delegate takes all four.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty as RealKProperty

/** androidx.datastore's PreferenceDataStoreSingletonDelegate under its shrunk name: the real store named [name] ([preferencesDataStore]). */
class PreferenceDataStoreDelegate(name: String) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val delegate = preferencesDataStore(name)
    override fun getValue(thisRef: Context, property: RealKProperty<*>) = delegate.getValue(thisRef, property)
}
