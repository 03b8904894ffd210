/*
 * Function object that composes a CountBadge with the stored index and weight. The integer
 * argument is null-checked but otherwise unused, and the constructor's middle parameter is
 * discarded.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {

    public final int index;
    public final double weight;

    public SpacerLambda(final int index, final int ignored, final double weight) {
        super();
        this.index = index;
        this.weight = weight;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int changed = ComposeTextStyles.changedFlags(1);

        MapComposables.CountBadge(index, weight, composer, changed);
        return Unit.INSTANCE;
    }
}
