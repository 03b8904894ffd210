package unnamed;

/** Modifier.weight (LayoutWeightElement, [sj3]) under the name WeightModifier. */
public class WeightModifier extends sj3 {
    public WeightModifier(float weight, boolean fill) {
        super(weight, fill);
    }
}
