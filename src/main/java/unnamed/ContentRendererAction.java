/*
 * Adapts a composable column call to a two-argument function. invoke casts the first argument to
 * the composer, resolves a change key and renders a column from the stored scope, threshold and
 * callback.
 */
package unnamed;

import kotlin.Unit;

public final class ContentRendererAction implements SuspendFunction2 {
    public final UiModifier scope;
    public final float threshold;
    public final ContentLambda callback;

    /**
     * The trailing int parameter is accepted but never stored or used.
     */
    public ContentRendererAction(UiModifier scope, float threshold, ContentLambda callback, int i) {
        this.scope = scope;
        this.threshold = threshold;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        ((Integer) p2).getClass();
        int changed = ComposeTextStyles.resolveKey(391);
        CoreUtils.RenderColumn(this.scope, this.threshold, this.callback, composer, changed);

        return Unit.INSTANCE;
    }
}
