package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;

/**
 * kotlinx.coroutines' ThreadState (runInterruptible's interrupter) under the name ThreadInterruptor: a
 * cancelled job interrupts the thread that runs the block. States: 0 working, 1 finished, 2 interrupting,
 * 3 interrupted; TaskContinuation kind 8 reads the state through {@link #STATE_OFFSET}.
 */
public final class ThreadInterruptor implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final long STATE_OFFSET;

    static {
        try {
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ThreadInterruptor.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private volatile int state;
    private final Thread target = Thread.currentThread();
    /**
     * Public and set by the caller here, whereas kotlinx.coroutines' ThreadState sets its handle
     * itself in setup when it registers on the job.
     */
    public DisposableHandle cancelHandle;

    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int current = state;
            // Any nonzero state returns quietly here, whereas kotlinx.coroutines' ThreadState
            // throws on a state outside its four.
            if (current != 0) return Unit.INSTANCE;
            if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 2)) {
                target.interrupt();
                state = 3;
                return Unit.INSTANCE;
            }
        }
    }

    public void clearInterrupt() {
        while (true) {
            int current = state;
            if (current == 0) {
                if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 1)) {
                    if (cancelHandle != null) cancelHandle.dispose();
                    return;
                }
            } else if (current == 3) {
                Thread.interrupted();
                return;
            } else if (current != 2) {
                invalidState(current);
            }
        }
    }

    public static void invalidState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }
}
