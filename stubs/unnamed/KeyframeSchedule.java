/*
 * Collects a duration and timed keyframes with their easings, then replays them in insertion order
 * into Compose's keyframes builder in toSpec.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.KeyframesSpec;

/**
 * Stands in for Compose's KeyframesSpec.KeyframesSpecConfig: a duration and values at times, each
 * with its easing; {@link #toSpec} builds the real keyframes spec.
 */
public final class KeyframeSchedule {
    public int durationMillis = 300;
    public final java.util.List<Entry> entries = new java.util.ArrayList<>();

    public static final class Entry {
        public final Object value;
        public final int timeMillis;
        public Easing easing = androidx.compose.animation.core.EasingKt.getLinearEasing();

        Entry(Object value, int timeMillis) {
            this.value = value;
            this.timeMillis = timeMillis;
        }
    }

    public Entry at(Object value, int timeMillis) {
        Entry e = new Entry(value, timeMillis);
        entries.add(e);
        return e;
    }

    public KeyframesSpec<Object> toSpec() {
        return androidx.compose.animation.core.AnimationSpecKt.keyframes(config -> {
            config.setDurationMillis(durationMillis);
            for (Entry e : entries) config.using(config.at(e.value, e.timeMillis), e.easing);
            return kotlin.Unit.INSTANCE;
        });
    }
}
