package unnamed;

/** kotlinx.coroutines' systemProp (an int setting read from a system property, within 1..Int.MAX_VALUE: the defaults the mask leaves). */
public final class SystemProps {
    private SystemProps() {}

    public static int getInt(int defaultValue, int defaults, String name) {
        return kotlinx.coroutines.internal.SystemPropsKt.systemProp(name, defaultValue, 1, Integer.MAX_VALUE);
    }
}
