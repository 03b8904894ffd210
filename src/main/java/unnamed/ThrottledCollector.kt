/*
 * Wraps one of two jobs, chosen by constructor. invoke casts to ChatHolder and ChatUiState, so it
 * works only with the first constructor, while collectWith casts to TransitionNode and works only
 * with the second.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

// classId 0 animates the holder's controller to targetValue; classId 1 keeps emitting steps for a node
class ThrottledCollector private constructor(val classId: Byte, private val holder: Any?, private val targetValue: Float, private val payload: Any?) {
    constructor(holder: ChatHolder, targetValue: Float, spec: ChatUiState) : this(0, holder, targetValue, spec)

    constructor(node: TransitionNode) : this(1, null, 0f, node)

    suspend operator fun invoke() {
        ((holder as ChatHolder).controller as ComposeController).submit(targetValue, payload as ChatUiState)
    }

    suspend fun collectWith(scope: CoroutineScope) {
        val node = payload as TransitionNode
        val scale = ContextUtils.scaleOf(scope.coroutineContext)
        // The scale is read once before the loop, so every step carries that same value until the
        // scope stops being active.
        while (ComposeActionRef.isActive(scope)) {
            ComposeTextStyles.collector(coroutineContext).emit(ThrottledStep(node, scale, 2))
        }
    }
}
