package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

/*
 * Stand-ins for the pieces of Compose's Transition (animation-core) that TransitionNode calls under shrunk
 * names; the real classes keep these members internal under other names.
 */

/** Compose's MutableTransitionState: [a] is the running flag, [b] the current state. */
class kf4(initialState: Any?) {
    @JvmField val a: lu4 = StateFactory.mutableStateOf(false)
    @JvmField val b: lu4 = StateFactory.mutableStateOf(initialState)
}

/** Transition.SegmentImpl: a segment from one state to another (the real Segment interface). */
class l07(override val initialState: Any?, override val targetState: Any?) : Transition.Segment<Any?>

/** A transition animation's Animation as TransitionNode reads it: [c] duration, [g] value, [e] velocity, [f] finished. */
class TransitionAnimationRef(@JvmField val real: Animation<Any?, AnimationVector>) {
    fun c(): Long = real.durationNanos
    fun g(playTimeNanos: Long): Any? = real.getValueFromNanos(playTimeNanos)
    fun e(playTimeNanos: Long): AnimationVector = real.getVelocityVectorFromNanos(playTimeNanos)
    fun f(playTimeNanos: Long): Boolean = real.isFinishedFromNanos(playTimeNanos)
}

/**
 * Transition.TransitionAnimationState: [u] finished, [v] the reset marker (-2 once the target changed, -3 once
 * reset), [z] the duration, [y] the velocity, [b] its animation, [e] sets its value, [d] resets it.
 */
class m07(private val animation: TransitionAnimationRef, initialValue: Any?, @JvmField var y: AnimationVector) {
    @JvmField val u: lu4 = StateFactory.mutableStateOf(false)
    @JvmField val v = FloatState(-1f)
    @JvmField val z = ju4(animation.c())
    @JvmField val value: lu4 = StateFactory.mutableStateOf(initialValue)

    fun b(): TransitionAnimationRef = animation
    fun d() { v.g(-3f) }
    fun e(newValue: Any?) { value.value = newValue }
    override fun toString() = "current value: ${value.value}, target: ${animation.real.targetValue}"
}

/** A MutableFloatState set through [g]. */
class FloatState(initial: Float) {
    private val state = mutableFloatStateOf(initial)
    fun g(value: Float) { state.floatValue = value }
}

/** derivedStateOf under its shrunk name. */
object ha6 {
    @JvmStatic fun b(calculation: Function0<*>): ud6<Any?> = DerivedStates.derivedOf(calculation)
}

/**
 * TransitionNode's derived states: kind 0 whether the node has to run (target differs from the current value,
 * running, or children to update), kind 1 the total duration.
 */
class i07(private val node: TransitionNode, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = if (kind.toInt() == 0) {
        node.currentState.value != node.currentValue || node.stateHolder.a.value as Boolean ||
            node.isRunning.value as Boolean
    } else {
        node.maxDuration
    }
}

/** TransitionNode's frame loop (kind 13): ThrottledCollector's kind 1, launched in the remembered scope. */
class ux5(private val scope: f11, private val node: TransitionNode, private val kind: Byte) : ValueConsumer {
    override fun invoke(effectScope: Any?): Any? {
        scope.launch { ThrottledCollector(node).collectWith(this) }
        return Unit
    }
}

/** TransitionNode.animateContent's restart lambda (kind 12). */
class hj(private val node: TransitionNode, private val target: Any?, private val changed: Int, private val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, changedNow: Any?): Any? {
        node.animateContent(target, c as pf2, fa2.p0(changed or 1))
        return Unit
    }
}

/** The animation owner ThrottledCollector's kind 0 animates: its Animatable under [controller]. */
class ChatHolder(val controller: Any?)

/** A context's frame clock: [emit] runs a frame step at the next frame (withFrameNanos). */
class FrameEmitter(private val context: kotlin.coroutines.CoroutineContext) {
    suspend fun emit(step: (Long) -> Unit) = context[MonotonicFrameClock]!!.withFrameNanos(step)
}

/**
 * A Transition's frame step (kind 2): the first frame is the start; each frame's play time since then, scaled by
 * the motion duration scale, advances [node] while animateTo is not driving it.
 */
class ThrottledStep(private val node: TransitionNode, private val durationScale: Float, private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        if (node.isInTransition) return
        if (node.startTimeNanos.f() == Long.MIN_VALUE) {
            node.startTimeNanos.g(frameTimeNanos)
            node.stateHolder.a.value = true
        }
        val elapsed = frameTimeNanos - node.startTimeNanos.f()
        val playTime = if (durationScale == 0f) elapsed else (elapsed / durationScale.toDouble()).roundToLong()
        node.playTimeNanos.g(playTime)
        node.updateTransition(playTime, durationScale == 0f)
    }
}
