/*
 * Serializes a realtime message into a websocket frame and queues it on a session's outgoing
 * channel. It also has index and range checks that throw IndexOutOfBoundsException with formatted
 * messages. checkRange hands whichever bound lies outside 0..size to rangeIndexMessage.
 */
package unnamed

import io.github.jan.supabase.realtime.RealtimeMessage
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.websocket.WebSocketSession
import java.nio.charset.Charset

object RealtimeMessages {
    suspend fun sendRealtimeMessage(
        channel: WebSocketSession,
        message: RealtimeMessage,
        typeInfo: TypeInfo,
        converter: KotlinxWebsocketSerializationConverter,
        charset: Charset
    ) {
        val frame = converter.serialize(
            charset,
            typeInfo,
            message
        )
        // Suspends until the outgoing channel accepts the frame.
        channel.outgoing.send(frame)
    }

    fun checkIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) {
            return
        }
        val message: String
        // A negative size is reported only when the index is non-negative. For example,
        // checkIndex(0, -1) throws IllegalArgumentException, while checkIndex(-1, -1) reports the
        // negative index.
        if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            message = TemplateFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            message = TemplateFormatter.format("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    fun checkRange(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        TemplateFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        rangeIndexMessage(end, size, "end index")
                    }
                } else {
                    rangeIndexMessage(start, size, "start index")
                }
            )
        }
    }

    fun rangeIndexMessage(index: Int, size: Int, label: String): String {
        if (index < 0) {
            return TemplateFormatter.format("%s (%s) must not be negative", label, index)
        }
        if (size >= 0) {
            return TemplateFormatter.format("%s (%s) must not be greater than size (%s)", label, index, size)
        }
        // This is reached only when the index is non-negative and the size is negative.
        throw IllegalArgumentException("negative size: $size")
    }
}
