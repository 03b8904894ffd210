/*
 * Mutable holder of a scale, packed constraints and a measurement for one owner. The constraints
 * start from ConstraintsFactory.createDefault.
 */
package unnamed;

public final class MeasureConstraintsHolder {
    public float scale;
    public final SwitchLambda owner;
    public long constraints = ConstraintsFactory.createDefault(0, 0, 0, 0, 15);
    public Measurement measurement;

    public MeasureConstraintsHolder(SwitchLambda switchLambda) {
        this.owner = switchLambda;
    }
}
