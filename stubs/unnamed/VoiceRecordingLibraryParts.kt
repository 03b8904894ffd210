package unnamed

import android.content.Context
import android.media.MediaRecorder
import kotlin.jvm.internal.FunctionReferenceImpl

// Library names the voice recorder's start (RecordingStartAction) calls.

/** Stands in for kotlin's FunctionReferenceImpl (a function reference: arity, owner, name, JVM signature). */
open class FunctionReferenceBase(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags)

/** androidx.core's ContextCompat under the shrunk code's package. */
object ContextCompat {
    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
}

/** The MediaRecorder constructor that takes a Context (API 31): ViewTranslationUtils.createMediaRecorder. */
object MediaRecorderFactory {
    @JvmStatic fun create(context: Context): MediaRecorder = ViewTranslationUtils.createMediaRecorder(context)
}

/** kotlinx.coroutines' launch under the name CoroutineLaunch. */
object CoroutineLaunch {
    @JvmStatic fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: i11?, block: Function2<*, *, *>, mask: Int) =
        v47.W(scope, context, start, block, mask)
}
