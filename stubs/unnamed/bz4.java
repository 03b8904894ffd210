package unnamed;

/** Stands in for Compose's PlatformMagnifier (Android-only) under its shrunk name bz4: a magnifier a factory made. */
public interface bz4 {}
