/*
 * Every method has a default: getDelay and getOffset return 0, and both waits return a MathUtils
 * of 0 immediately, so implementers override only what they need.
 */
package unnamed;

public interface TimeSource {

    default long getDelay(long consumed, int source, long available) {
        return 0L;
    }

    default long getOffset(int source, long available) {
        return 0L;
    }

    default Object sleepFor(long duration, Continuation continuation) {
        return new MathUtils(0L);
    }

    default Object waitUntil(long start, long end, Continuation continuation) {
        return new MathUtils(0L);
    }
}
