/*
 * Holds a float animation state. The current value lives in a mutable value that starts at the
 * initial float, and a TargetAnimation runs from the initial to the target value using the given
 * spec and the am5.s converter. getValue reads the mutable value, not the animation.
 */
package unnamed;

import androidx.compose.animation.core.TwoWayConverter;

public final class StateHolder implements NoticeState {

    public boolean active;

    public boolean finished;

    public long playTime;

    public final AnimationOwner owner;

    public Float initialValue;

    public Float targetValue;

    public final MutableValue state;

    public TargetAnimation animation;

    public StateHolder(AnimationOwner owner, Float initialValue, Float targetValue, AnimSpec spec) {
        this.owner = owner;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.state = JsonBuilders.mutableValue(initialValue);
        // These read the fields just assigned, so the animation uses the constructor's start and
        // target values.
        Float start = this.initialValue;
        Float end = this.targetValue;
        TwoWayConverter converter = am5.s;
        this.animation = new TargetAnimation(spec, converter, start, end, null);
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }
}
