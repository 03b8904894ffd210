package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.FileNotFoundException
import java.io.OutputStream
import okio.buffer
import okio.sink

// DataStore's file write (datastore-core's FileWriteScope) as FileWriteCoroutine.writeToFile names its parts.

/** datastore-core's stream that the serializer may not close. */
fun OutputStreamWrapper(stream: java.io.FileOutputStream): OutputStream = DataStoreStreams.uncloseable(stream)

/** The preferences DataStore's serializer on a plain stream: the served PreferencesSerializer through an okio sink. */
object StreamSerializer {
    suspend fun writeTo(data: Any?, output: OutputStream) {
        val sink = output.sink().buffer()
        PreferencesSerializer.writeTo(data as Preferences, sink)
        sink.flush()
    }
}

object FileUtils {
    /** A missing file or directory, told with the directory it was to be written in; [cause] is the original. */
    @JvmStatic fun wrapNotFound(parent: String?, cause: FileNotFoundException): Throwable =
        FileNotFoundException("Unable to write into $parent: ${cause.message}").apply { initCause(cause) }
}
