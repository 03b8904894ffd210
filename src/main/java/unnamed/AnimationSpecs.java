/*
 * Builds three shared tween specs once, when the class loads: a linear one of 120, and one each of
 * 150 and 120 that share one cubic Bezier easing curve.
 */
package unnamed;

public abstract class AnimationSpecs {
    public static final TweenSpec longEasedSpec;
    public static final TweenSpec shortEasedSpec;
    public static final TweenSpec shortLinearSpec;

    static {
        CubicBezierEasing cubicBezierEasing = new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
        Easings easings = Easings.LINEAR;
        shortLinearSpec = new TweenSpec(120, easings);
        longEasedSpec = new TweenSpec(150, cubicBezierEasing);
        shortEasedSpec = new TweenSpec(120, cubicBezierEasing);
    }
}
