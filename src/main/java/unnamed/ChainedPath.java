/*
 * A BasePath subclass that passes its codec and segment array straight up.
 */
package unnamed;

public final class ChainedPath extends BasePath {
    public ChainedPath(PathCodec pathCodec, PathSegment[] pathSegmentArr) {
        super(pathCodec, pathSegmentArr);
    }
}
