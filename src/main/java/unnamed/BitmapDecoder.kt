/*
 * Runs an image decode while holding a permit of a ScopeHandle, by one of two paths fixed by the
 * constructor used. A DecodeSource sets state 0 and sends run to a BlockingCall on
 * Dispatchers3.io. An ImageDecoder.Source sets state 1 and sends run to a direct ImageDecoder
 * decode that closes the given AutoCloseable when done. Both paths release the permit in finally,
 * so it is returned even when the work throws.
 */
package unnamed

import android.graphics.ImageDecoder
import kotlinx.coroutines.withContext

class BitmapDecoder {
    val state: Byte
    val source: Any
    val closeable: Any
    val context: DecoderOptions
    val scope: ScopeHandle

    constructor(source: DecodeSource, context: DecoderOptions, scope: ScopeHandle, closeable: DecodeStrategy) {
        state = 0
        this.source = source
        this.context = context
        this.scope = scope
        this.closeable = closeable
    }

    constructor(source: ImageDecoder.Source, closeable: AutoCloseable, context: DecoderOptions, scope: ScopeHandle) {
        state = 1
        this.source = source
        this.closeable = closeable
        this.context = context
        this.scope = scope
    }

    suspend fun run(): DecodeResult {
        if (state.toInt() == 0) return runScoped()
        return decode()
    }

    // Holds a permit of the scope while the blocking work runs on the io dispatcher.
    private suspend fun runScoped(): DecodeResult {
        // acquire sits outside the try, so if acquiring fails, release is never called for a
        // permit that was never taken.
        scope.acquire()
        return try {
            val task = BlockingCall(this, 8)
            withContext(Dispatchers3.io) { task.invoke() } as DecodeResult
        } finally {
            scope.release()
        }
    }

    // Holds a permit of the scope while decoding; the source is closed once decoding ends.
    private suspend fun decode(): DecodeResult {
        scope.acquire()
        return try {
            (closeable as AutoCloseable).use {
                val flag = DecodeFlag()
                val cont = DecoderContinuation(this, flag)
                val bitmap = ImageDecoder.decodeBitmap(source as ImageDecoder.Source, cont)
                DecodeResult(BitmapWrapper(bitmap), flag.value)
            }
        } finally {
            scope.release()
        }
    }
}
