package unnamed;

/**
 * Stands in for Compose's WindowInsets under a second shrunk name: top (fixedStart) and bottom (fixedEnd)
 * in pixels at a density, left (directedStart) and right (directedEnd) also by layout direction.
 */
public interface InsetSource {
    int fixedStart(ScreenDensity density);

    int directedStart(ScreenDensity density, DirectionMode direction);

    int fixedEnd(ScreenDensity density);

    int directedEnd(ScreenDensity density, DirectionMode direction);
}
