package unnamed;

/** Stands in for an owner view that refreshes while attached to its window (Compose). */
public interface AttachableView {
    boolean isAttachedToWindow();

    void refresh();
}
