/*
 * Frame processor whose readiness comes from the isEnabled state. decode runs a SuspendAction
 * inside a new coroutine scope. scale passes each value through the supplied function. The mutex
 * and the playing and buffering flags are available to that action. The observer is created with
 * this holder.
 */
package unnamed;

import kotlin.Unit;

public final class TransitionStateHolder implements FrameProcessor {
    public final ValueConsumer scaleFunction;
    public final ChannelSender observer;
    public final androidx.compose.foundation.MutatorMutex mutex = new androidx.compose.foundation.MutatorMutex();
    /**
     * All three flags start false, so isReady stays false until isEnabled is set.
     */
    public final MutableValue isEnabled = JsonBuilders.mutableValueOf(Boolean.FALSE);
    public final MutableValue isPlaying = JsonBuilders.mutableValueOf(Boolean.FALSE);
    public final MutableValue isBuffering = JsonBuilders.mutableValueOf(Boolean.FALSE);

    public TransitionStateHolder(ValueConsumer valueConsumer) {
        this.scaleFunction = valueConsumer;
        this.observer = new ChannelSender(this);
    }

    @Override // unnamed.FrameProcessor
    public final boolean isReady() {
        return ((Boolean) this.isEnabled.getValue()).booleanValue();
    }

    @Override // unnamed.FrameProcessor
    public final Object decode(ChannelSource channelSource, SuspendFunction2 suspendFunction2, BaseContinuation baseContinuation) {
        Object obj = CoroutineUtils.coroutineScope(new SuspendAction(this, channelSource, suspendFunction2, null, (byte) 14), baseContinuation);
        // Passes the suspended marker up when the scope suspends; otherwise completes with Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    @Override // unnamed.FrameProcessor
    public final float scale(float f) {
        // Boxes the input, calls the function and unboxes its Number result.
        return ((Number) this.scaleFunction.invoke(Float.valueOf(f))).floatValue();
    }
}
