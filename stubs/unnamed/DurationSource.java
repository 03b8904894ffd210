package unnamed;

/** Stands in for Compose's VectorizedAnimationSpec as a duration-based spec answers it: its length in nanoseconds. */
public interface DurationSource {
    long computeDuration(Measure initialValue, Measure targetValue, Measure initialVelocity);
}
