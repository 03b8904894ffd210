@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.copyFrom
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

// StateUpdateTask's roles: animation-core's Animatable as its runAnimation block reads it (its state, converter,
// target and running flag are private there), the real AnimationState, Animation, AnimationResult and end reason
// under the code's names, and the internal AnimationState.animate that runs the frames.

typealias MutableStateFlowHolder = Animation<Any?, AnimationVector>
typealias ChangeSet = AnimationState<Any?, AnimationVector>
typealias UpdateEndReason = AnimationEndReason
typealias UpdateResult = AnimationResult<Any?, AnimationVector>

/** The state's converter, value, velocity vector, last frame time and running flag under the code's names. */
val ChangeSet.id get() = typeConverter
val ChangeSet.snapshot: State<Any?> get() = this
var ChangeSet.source: AnimationVector
    get() = velocityVector
    set(value) { velocityVector = value }
val ChangeSet.time get() = lastFrameTimeNanos
val ChangeSet.visible get() = isRunning

fun TwoWayConverter<Any?, AnimationVector>.toVector(value: Any?) = convertToVector(value)

fun copyOf(vector: AnimationVector) = vector.copy()

/**
 * animation-core's AnimationState.animate: runs [animation] frame by frame on [state], [block] after each frame; a
 * frame that leaves the state no longer running (a bound reached) cancels the run.
 */
suspend fun awaitBoundary(state: ChangeSet, animation: MutableStateFlowHolder, startTime: Long, block: AnimationScope<Any?, AnimationVector>.() -> Unit) =
    state.animate(animation, startTime) {
        block()
        if (!state.isRunning) cancelAnimation()
    }

/** Animatable's parts that its runAnimation block reads: the animated state, converter, target, running flag and bounds. */
class AnimatableController(initial: Any?, @JvmField val converter: TwoWayConverter<Any?, AnimationVector>) {
    @JvmField val state = ChangeSet(converter, initial)
    @JvmField val flag = mutableStateOf(initial)
    @JvmField val busy = mutableStateOf(false)
    @JvmField var lowerBound: AnimationVector? = null
    @JvmField var upperBound: AnimationVector? = null

    /** A frame: the state takes [frame]'s value, velocity and times; a value past the bounds is clamped, cancelling the run (true). */
    fun applyFrame(frame: ChangeSet, onFrame: (AnimatableController) -> Unit): Boolean {
        state.value = frame.value
        state.velocityVector.copyFrom(frame.velocityVector)
        state.finishedTimeNanos = frame.finishedTimeNanos
        state.lastFrameTimeNanos = frame.lastFrameTimeNanos
        state.isRunning = frame.isRunning
        val vector = converter.convertToVector(frame.value)
        val clamped = vector.copy()
        for (i in 0 until vector.size) {
            lowerBound?.let { clamped[i] = maxOf(clamped[i], it[i]) }
            upperBound?.let { clamped[i] = minOf(clamped[i], it[i]) }
        }
        var reached = false
        for (i in 0 until vector.size) if (clamped[i] != vector[i]) reached = true
        if (reached) {
            val value = converter.convertFromVector(clamped)
            state.value = value
            frame.value = value
        }
        onFrame(this)
        if (reached) frame.isRunning = false
        return reached
    }

    /** Animatable's endAnimation: the velocity is zeroed, the frame time cleared, the run over. */
    fun cancelAll() {
        state.velocityVector.reset()
        state.lastFrameTimeNanos = Long.MIN_VALUE
        busy.value = false
    }
}
