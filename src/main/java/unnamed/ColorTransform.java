/*
 * Converts packed colors from one color space to another through an intermediate three-component
 * value. The first constructor replaces each space with its sRGB form when isRgbLike accepts it
 * and, for intent 3 with exactly one RGB side, precomputes a per-channel white-point ratio.
 * transform then unpacks a color, asks connectionSpace for the three components, applies that
 * ratio if present and hands the result to targetSpace.f.
 */
package unnamed;

public class ColorTransform {
    public final lp0 sourceSpace;
    public final lp0 connectionSpace;
    public final lp0 targetSpace;
    public final float[] scale;

    public ColorTransform(lp0 source, lp0 target, int intent) {
        lp0 src = FavoriteIconCache.isRgbLike(source.b, 12884901888L) ? CoroutineUtils.toSrgb(source) : source;
        lp0 dst = FavoriteIconCache.isRgbLike(target.b, 12884901888L) ? CoroutineUtils.toSrgb(target) : target;
        float[] scale = null;
        // Only intent 3 can produce a scale; every other intent leaves it null, so transform skips
        // the multiply.
        if (intent == 3) {
            Whitepoint whitepoint;
            boolean isSrcRgb = FavoriteIconCache.isRgbLike(source.b, 12884901888L);
            boolean isDstRgb = FavoriteIconCache.isRgbLike(target.b, 12884901888L);
            if (!isSrcRgb || !isDstRgb) {
                if (isSrcRgb || isDstRgb) {
                    // Only one side is RGB: rescale by the ratio of the white points
                    lp0 flag = isSrcRgb ? source : target;
                    whitepoint = ((RgbSpace) flag).whitepoint;
                    // The non-RGB side uses FlowUtils.DEFAULT_WHITE. The ratio is therefore RGB
                    // white over default white when the source is RGB, and default white over RGB
                    // white when the target is.
                    float[] srcWp = FlowUtils.DEFAULT_WHITE;
                    if (isSrcRgb) {
                        srcWp = whitepoint.toXyz();
                    }
                    float[] dstWp = FlowUtils.DEFAULT_WHITE;
                    if (isDstRgb) {
                        dstWp = whitepoint.toXyz();
                    }
                    scale = new float[]{
                            srcWp[0] / dstWp[0],
                            srcWp[1] / dstWp[1],
                            srcWp[2] / dstWp[2]
                    };
                }
            }
        }
        this.sourceSpace = target;
        this.connectionSpace = src;
        this.targetSpace = dst;
        this.scale = scale;
    }

    /**
     * The first two intermediate components come back packed in one long, as float bits in the
     * high 32 and then the low 32; the third comes from e.
     */
    public long transform(long lhs) {
        float r = ColorOfBlack.red(lhs);
        float g = ColorOfBlack.green(lhs);
        float b = ColorOfBlack.blue(lhs);
        float a = ColorOfBlack.alpha(lhs);
        lp0 connectionSpace = this.connectionSpace;
        long xyPacked = connectionSpace.d(r, g, b);
        float xyX = Float.intBitsToFloat((int) (xyPacked >> 32));
        float xyY = Float.intBitsToFloat((int) (xyPacked & 0xffffffffL));
        float xyZ = connectionSpace.e(r, g, b);
        if (this.scale != null) {
            xyX *= scale[0];
            xyY *= scale[1];
            xyZ *= scale[2];
        }
        return this.targetSpace.f(xyX, xyY, xyZ, a, sourceSpace);
    }

    /**
     * Assigns all four parts as given, with none of the sRGB substitution or white-point work of
     * the other constructor.
     */
    public ColorTransform(lp0 sourceSpace, lp0 connectionSpace, lp0 targetSpace, float[] scale) {
        this.sourceSpace = sourceSpace;
        this.connectionSpace = connectionSpace;
        this.targetSpace = targetSpace;
        this.scale = scale;
    }
}
