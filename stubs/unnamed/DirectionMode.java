package unnamed;

/** A layout direction ({@link LayoutDirection}) under the name that window insets take. */
public interface DirectionMode {}
