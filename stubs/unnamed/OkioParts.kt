package unnamed

import androidx.compose.animation.core.VectorConverter

import okio.ByteString
import okio.ByteString.Companion.toByteString

// okio pieces under their shrunk names (the code builds them itself).

/** Stands in for okio.ByteString: the bytes and the cached UTF-8 text (s). */
class c90(@JvmField val data: ByteArray) {
    @JvmField var s: String? = null

    fun toByteString(): ByteString = data.toByteString()

    override fun toString(): String = s ?: toByteString().toString()
}

/** okio's hex digit value (y). */
object am5 {
    /** androidx.core's ContextCompat.checkSelfPermission (t). */
    @JvmStatic fun t(context: android.content.Context, permission: String): Int = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic fun y(c: Char): Int = Character.digit(c, 16).also { require(it >= 0) { "Unexpected hex digit: $c" } }

    /** kotlinx.coroutines' CancellationException(message, cause). */
    @JvmStatic fun f(message: String, cause: Throwable?) = java.util.concurrent.CancellationException(message).apply { initCause(cause) }

    /** The text context menu's separator item. */
    @JvmField val c = Any()

    /** Compose's Float.VectorConverter (StateHolder's animation converter). */
    @JvmField val s: androidx.compose.animation.core.TwoWayConverter<Float, androidx.compose.animation.core.AnimationVector1D> =
        Float.VectorConverter
}

/** okio's ByteString.Companion, which Base64Alphabet reads before encoding its alphabets. */
object ByteStringFactory

/** okio.Path (vu4), as JvmSystemFileSystem uses it. */
class vu4(@JvmField val path: okio.Path) {
    fun toFile(): java.io.File = path.toFile()

    override fun toString() = path.toString()
}

/** okio.FileMetadata (l22): c = isDirectory. */
class l22(@JvmField val c: Boolean)

/** okio.FileSystem (u22): f = createDirectory, u = metadataOrNull (read through okio's system file system). */
abstract class u22 {
    abstract fun f(dir: vu4)

    open fun u(path: vu4): l22? = okio.FileSystem.SYSTEM.metadataOrNull(path.path)?.let { l22(it.isDirectory) }
}
