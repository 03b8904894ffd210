package unnamed;

/** Stands in for Compose's WindowInsets as insets padding reads it: each side in pixels at a density. */
public interface Insets {
    int top(Density density);

    int bottom(Density density);

    int left(Density density, LayoutDirection direction);

    int right(Density density, LayoutDirection direction);
}
