package unnamed;

/**
 * Stands in for Compose's Placeable.PlacementScope as the placement lambdas use it: the parent's width and
 * direction, the mark that a child was placed, and place / placeRelative of a measured child at (x, y).
 */
public abstract class LayoutPlacer {
    public abstract LayoutDirectionKind getLayoutDirection();

    public abstract int getParentWidth();

    public abstract void markPlaced(MeasuredNode node);

    /** Places the child at (x, y) plus its centering offset. */
    public static void placeAt(LayoutPlacer scope, MeasuredNode node, int x, int y) {
        scope.markPlaced(node);
        long position = ((long) x << 32) | (y & 0xFFFFFFFFL);
        node.draw(PackedIntPoint.add(position, node.centerOffset), 0f, null);
    }

    /** As {@link #placeAt}, with x mirrored inside the parent when the layout runs right to left. */
    public static void placeRelativeAt(LayoutPlacer scope, MeasuredNode node, int x, int y) {
        if (scope.getLayoutDirection() == LayoutDirectionKind.Ltr || scope.getParentWidth() == 0) {
            placeAt(scope, node, x, y);
        } else {
            placeAt(scope, node, scope.getParentWidth() - node.measuredWidth - x, y);
        }
    }

    /** As {@link #placeAt}, on a graphics layer of its own with the default (empty) layer settings. */
    public static void placeWithLayerAt(LayoutPlacer scope, MeasuredNode node, int x, int y) {
        scope.markPlaced(node);
        long position = ((long) x << 32) | (y & 0xFFFFFFFFL);
        node.draw(PackedIntPoint.add(position, node.centerOffset), 0f, DEFAULT_LAYER);
    }

    /** The default layer block: it leaves the layer's settings as they are. */
    private static final ValueConsumer DEFAULT_LAYER = layer -> kotlin.Unit.INSTANCE;

    /** Places the child at (x, y) plus its centering offset, drawn at [zIndex]. */
    public final void placeAt(MeasuredNode node, int x, int y, float zIndex) {
        markPlaced(node);
        long position = ((long) x << 32) | (y & 0xFFFFFFFFL);
        node.draw(PackedIntPoint.add(position, node.centerOffset), zIndex, null);
    }
}
