package unnamed

import okio.Buffer
import okio.FileSystem

// Stand-ins for coil's network fetcher pieces that AppSyncCoroutine.handleNetworkResponse uses.
// Coil is not served by Maven here, so these are small data holders; the disk cache is absent
// (j stores nothing, so responses are read from their bodies).

/** Stands in for coil's DataSource. */
enum class p41 { MEMORY_CACHE, MEMORY, DISK, NETWORK }

/** Stands in for coil's response headers view (a = the Content-Type). */
class ResponseHeaders(private val contentType: String?) {
    fun a(): String? = contentType
}

/** Stands in for coil's NetworkResponse: d = headers, e = body. */
class qi4(@JvmField val d: ResponseHeaders, @JvmField val e: ByteArray?)

/** Stands in for coil's DiskCache.Snapshot. */
class yg5(@JvmField val data: okio.Path)

/** Stands in for coil's ImageSource (a buffered source, its file system, metadata). */
class kb6(@JvmField val source: Any, @JvmField val fileSystem: FileSystem, @JvmField val metadata: Any?)

/** Stands in for coil's SourceFetchResult. */
class jb6(@JvmField val source: kb6, @JvmField val mimeType: String?, @JvmField val dataSource: p41)

/** Stands in for coil's NetworkFetcher: a = the url. */
class mi4(@JvmField val a: String) {
    /** Writes the response to the disk cache; there is none here. */
    fun j(snapshot: yg5?, cached: qi4?, response: qi4): yg5? = null

    fun i(snapshot: yg5): qi4? = null

    fun g(snapshot: yg5): kb6 = kb6(snapshot.data, c(), null)

    fun c(): FileSystem = FileSystem.SYSTEM

    companion object {
        /** Closes the response body (nothing to close for a byte array). */
        @JvmStatic fun f(response: qi4) {}

        /** The mime type: the Content-Type unless it is text/plain, else guessed from the url. */
        @JvmStatic fun d(url: String, contentType: String?): String? =
            contentType?.takeUnless { it.startsWith("text/plain") }
                ?: java.net.URLConnection.guessContentTypeFromName(url)
    }
}

/** A read buffer over a response body (r = its size). */
class BodyBuffer(@JvmField val buffer: Buffer) {
    val r: Long get() = buffer.size
}

/** Holds shrunk okio statics: B = the body read into a buffer. As a type, Compose's Outline (r = its bounds). */
open class pa2(@JvmField val bounds: oj5?) {
    fun r(): oj5? = bounds

    companion object {
        @JvmStatic fun B(body: ByteArray): BodyBuffer = BodyBuffer(Buffer().write(body))
        /** material icons: MoreVert. */
        @JvmStatic fun s() = CoreIcons.more()
    }
}
