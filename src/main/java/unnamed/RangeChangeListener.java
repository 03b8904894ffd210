/*
 * Adapts a two-argument callback into a range change. It unboxes both arguments as Integer start
 * and end and forwards them, with the stored source, to the target's onRangeChanged. It then
 * returns UnitValue.INSTANCE.
 */
package unnamed;

public final class RangeChangeListener implements Callback2 {
    public final byte kind;
    public final RangeHandler target;
    public final RangeSource source;

    public RangeChangeListener(RangeHandler target, RangeSource source, byte kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke(Object p0, Object obj) {
        byte kind = this.kind;
        kotlin.Unit unit = UnitValue.INSTANCE;
        RangeSource source = this.source;
        RangeHandler target = this.target;
        // Both arguments must be boxed Integers or the casts throw.
        int start = (Integer) p0;
        int end = (Integer) obj;
        // Every kind makes the same call, so kind does not change the outcome.
        switch (kind) {
            case 0:
                target.onRangeChanged(source, start, end);
                return unit;
            default:
                target.onRangeChanged(source, start, end);
                return unit;
        }
    }
}
