/*
 * Uploads image bytes on the IO dispatcher and builds multipart bodies by hand.
 * uploadWithThumbnail uploads the main image first, then uploads the thumbnail under the main
 * image's key. It tags the returned URL when the thumbnail's stored key matches the expected
 * derived name.
 */
package unnamed

import com.evmevia.app.core.network.Uploaded
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUploader {

    val sharedInstance = lazy(SharedInstanceFactory(20))

    @JvmStatic
    @Throws(IOException::class)
    fun buildMultipartBody(
        image: ByteArray,
        fileName: String?,
        fields: List<Pair<String, String>>,
        boundary: String?,
    ): ByteArray {
        // Each field becomes its own form-data part. The image part goes last, followed by the
        // closing boundary with its trailing "--".
        val stream = ByteArrayOutputStream()
        for ((name, value) in fields) {
            val part = "--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n"
            stream.write(part.toByteArray(Charsets.UTF_8))
        }
        val fileHeader = "--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$fileName\"\r\nContent-Type: image/jpeg\r\n\r\n"
        stream.write(fileHeader.toByteArray(Charsets.UTF_8))
        stream.write(image)
        stream.write("\r\n--$boundary--\r\n".toByteArray(Charsets.UTF_8))
        return stream.toByteArray()
    }

    suspend fun upload(bytes: ByteArray, type: String = "post", key: String? = null): Uploaded =
        withContext(Dispatchers.IO, UploadRequestTask(type, key, bytes, null, 12))

    suspend fun uploadWithThumbnail(image: ByteArray, thumbnail: ByteArray?): String {
        val uploaded = upload(image)
        if (thumbnail == null) {
            return uploaded.url
        }
        // A failed thumbnail upload is dropped here, so the main URL is still returned, untagged.
        val thumbnailUpload = runCatching { upload(thumbnail, key = uploaded.key) }.getOrNull()
        if (thumbnailUpload != null) {
            val key = uploaded.key
            // The extension is removed only when it is short and has no slash. For example,
            // "a/photo.jpeg" gives "a/photo_t.jpg", while "v1.2/img" is kept whole and gives
            // "v1.2/img_t.jpg".
            val dot = key.lastIndexOf('.')
            val expectedKey = if (dot < 0) {
                key + "_t.jpg"
            } else {
                val extension = key.substring(dot)
                if (extension.length <= 6 && !extension.contains('/')) {
                    key.substring(0, dot) + "_t.jpg"
                } else {
                    key + "_t.jpg"
                }
            }
            // Tag the URL when the thumbnail was stored under the expected "_t.jpg" key.
            if (thumbnailUpload.key == expectedKey) {
                return uploaded.url + "#tj"
            }
        }
        return uploaded.url
    }
}
