package unnamed;

/** Stands in for Compose's PaddingValues under the code's own name: each side in dp (a Dp is a float). */
public interface PaddingValues {
    float calculateTopPadding();

    float calculateBottomPadding();

    float calculateLeftPadding(LayoutDirection direction);

    float calculateRightPadding(LayoutDirection direction);
}
