package unnamed;

/** Holds sun.misc.Unsafe, as the inlined atomic field updates of kotlinx.coroutines use it. */
public final class UnsafeHolder {
    private UnsafeHolder() {}

    public static final sun.misc.Unsafe UNSAFE;

    static {
        try {
            java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
