/*
 * writeToFile serializes data through StreamSerializer into the file's output stream and syncs the
 * descriptor before the stream closes, so the bytes reach storage. runComposeKeyCheck only
 * forwards its arguments to ComposeKeyEnum.check.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.io.File
import java.io.FileNotFoundException

suspend fun writeToFile(file: File, data: Any?) {
    try {
        val outputStream = file.outputStream()
        outputStream.use { skiaStream ->
            StreamSerializer.writeTo(data, OutputStreamWrapper(skiaStream))
            skiaStream.fd.sync()
        }
    } catch (e: FileNotFoundException) {
        // Rethrows as the error that FileUtils.wrapNotFound builds from the parent directory path.
        throw FileUtils.wrapNotFound(file.parent, e)
    }
}

suspend fun runComposeKeyCheck(key: String, request: MutableState<*>, interpreter: SupabaseAppRepository, mode: MutableState<*>) {
    ComposeKeyEnum.check(key, request, interpreter, mode)
}
