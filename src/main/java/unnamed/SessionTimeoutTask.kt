/*
 * Runs one of two suspend blocks on [target]. Kind 0 emits [value] to a drag holder's offset sink.
 * Any other kind animates an animated value to [value], packed as an offset, using the default
 * offset spring.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Two suspend blocks sharing one class; [kind] picks the block that runs. */
class SessionTimeoutTask(
    private val target: Any?,
    private val value: Long,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val sink = (target as DragOffsetHolder).offsetSink
                sink.emit(value)
            }
            else -> {
                val animated = target as AnimatedValue
                animated.animateTo(PackedOffset(value), AnimationDefaults.offsetSpring)
            }
        }
    }
}
