package unnamed;

/** Stands in for Compose's easing constants (STANDARD = FastOutSlowInEasing). */
public final class EasingCurves {
    private EasingCurves() {}

    public static final androidx.compose.animation.core.Easing STANDARD = androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing();
}
