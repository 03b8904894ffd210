/*
 * Holds the arguments for a pins composable. When invoked with a composer, it forwards all of them
 * to MapComposables.MapPins and discards the integer second argument.
 */
package unnamed;

import java.time.Instant;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Composable lambda that passes its captured arguments to {@code MapComposables.MapPins}. */
public final class ItemsLambda implements Function2 {
    public final List items;
    public final double threshold;
    public final String label;
    public final List tags;
    public final ValueConsumer onClick;
    public final ItemStyle style;
    public final Instant timestamp;

    public ItemsLambda(List posts, double xDp, String yDp, List boundsDp, ValueConsumer onClick, ItemStyle style, Instant callback, int providerKey) {
        this.items = posts;
        this.threshold = xDp;
        this.label = yDp;
        this.tags = boundsDp;
        this.onClick = onClick;
        this.style = style;
        this.timestamp = callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every invocation passes the same captured values, so repeated calls render the same
        // arguments. The changed-flags value comes from updateChangedFlags(1), not from obj2.
        MapComposables.MapPins(this.items, this.threshold, this.label, this.tags, this.onClick, this.style, this.timestamp, composer, ComposeTextStyles.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
