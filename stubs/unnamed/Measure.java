package unnamed;

/** Stands in for Compose's AnimationVector (an animated value as a vector) under the name Measure. */
public interface Measure {}
