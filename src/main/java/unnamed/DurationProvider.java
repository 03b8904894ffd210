package unnamed;

public interface DurationProvider extends DurationSource {
    int getDelayMillis();

    int getDurationMillis();

    // Sum of both millisecond values, converted to nanoseconds
    @Override // unnamed.DurationSource
    default long computeDuration(Measure measure, Measure measure2, Measure measure3) {
        // For example, 100 ms delay plus 300 ms duration gives 400,000,000 ns. The measures are
        // not used.
        int delayMillis = getDelayMillis();
        return (getDurationMillis() + delayMillis) * 1000000L;
    }
}
