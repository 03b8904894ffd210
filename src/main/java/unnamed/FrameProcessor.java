/*
 * Contract for a processor with a readiness check, a decode step that takes coroutine arguments,
 * and scaling; looping and enabled both default to true.
 */
package unnamed;

public interface FrameProcessor {
    boolean isReady();

    Object decode(ChannelSource channelSource, SuspendFunction2 coroutineScope, BaseContinuation coroutineContext);

    float scale(float f);

    default boolean isLooping() {
        return true;
    }

    default boolean isEnabled() {
        return true;
    }
}
