/*
 * Plain mutable holder for a paint handle, an integer depth and a list reference.
 */
package unnamed;

public final class PathState {
    public PaintHandle paint;
    public int depth;
    public NearbyPostsHelper list;
}
