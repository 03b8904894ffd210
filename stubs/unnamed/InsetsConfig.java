package unnamed;

/** The platform version (Build.VERSION.SDK_INT) as the insets dispatch reads it, under the name InsetsConfig.flags. */
public final class InsetsConfig {
    private InsetsConfig() {}

    public static final int flags = android.os.Build.VERSION.SDK_INT;
}
