package unnamed;

/**
 * Stands in for kotlinx.coroutines.CompletedExceptionally; HANDLED_OFFSET is the offset of its
 * handled flag for the inlined volatile read.
 */
public class CompletedState extends kotlinx.coroutines.CompletedExceptionally {
    public static final long HANDLED_OFFSET;

    static {
        try {
            HANDLED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(
                    kotlinx.coroutines.CompletedExceptionally.class.getDeclaredField("_handled$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public CompletedState(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
