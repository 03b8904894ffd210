// Stands in for androidx.datastore.preferences.preferencesDataStore (AndroidX DataStore): one store a name and
// process, kept in files/datastore/<name>.preferences_pb (here as a properties file of boolean values).
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import java.io.File
import java.util.Properties
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private val stores = HashMap<String, DataStore<Preferences>>()

fun preferencesDataStore(name: String) = ReadOnlyProperty<Context, DataStore<Preferences>> { context, _ ->
    val file = File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
    synchronized(stores) { stores.getOrPut(file.absolutePath) { FileDataStore(file) } }
}

private class FileDataStore(private val file: File) : DataStore<Preferences> {
    private val mutex = Mutex()
    override val data = MutableStateFlow(read())

    private fun read(): Preferences {
        if (!file.exists()) return emptyPreferences()
        val props = Properties().apply { file.inputStream().use { load(it) } }
        return emptyPreferences().toMutablePreferences().apply {
            props.stringPropertyNames().forEach { this[booleanPreferencesKey(it)] = props.getProperty(it).toBoolean() }
        }
    }

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences = mutex.withLock {
        val next = transform(data.value)
        file.parentFile.mkdirs()
        val props = Properties().apply { next.asMap().forEach { (k, v) -> setProperty(k.name, v.toString()) } }
        file.outputStream().use { props.store(it, null) }
        data.value = next
        next
    }
}
