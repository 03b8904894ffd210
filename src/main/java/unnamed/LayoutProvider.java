package unnamed;

/**
 * Density that also reports whether a compact layout applies and which layout direction is in use.
 */
public interface LayoutProvider extends Density {

   boolean hasCompactLayout();

   LayoutDirection getLayoutDirection();
}
