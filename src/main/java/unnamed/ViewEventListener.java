package unnamed;

/**
 * A [ViewListener] that redraws the [renderer] when it receives a [ViewEvent].
 *
 * @property renderer The [Renderer] to redraw.
 */
public final class ViewEventListener implements ViewListener {
    public final Renderer renderer;

    public ViewEventListener(Renderer renderer, Lifecycle lifecycle) {
        this.renderer = renderer;
    }

    @Override public final void onIndexChanged(final int index) {
        // Do nothing.
    }

    /**
     * Redraws the [renderer] on every event.
     */
    @Override public final void onEvent(ViewEvent event) {
        // Throws NullPointerException on a null event, so a null never triggers a redraw.
        event.getClass();
        renderer.redraw();
    }
}
