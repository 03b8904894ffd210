package unnamed;

public final class ContentRendererAction implements SuspendFunction2 {
    public final Modifier3 scope;
    public final float threshold;
    public final Callback callback;

    public ContentRendererAction(Modifier3 scope, float threshold, Callback callback, int i) {
        this.scope = scope;
        this.threshold = threshold;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both casts throw ClassCastException on a wrong type, and p2 must be a non-null Integer
        // although its value goes unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int changed = ComposeTextStyles.resolveKey(391);
        CoreUtils.RenderColumn(this.scope, this.threshold, this.callback, composer, changed);

        return Unit.INSTANCE;
    }
}
