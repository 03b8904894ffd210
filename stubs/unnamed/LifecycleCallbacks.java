package unnamed;

/** Stands in for androidx.lifecycle's DefaultLifecycleObserver as a view target uses it: start and stop of its owner. */
public interface LifecycleCallbacks {
    default void onStart(RequestState owner) {}

    default void onStop(RequestState owner) {}
}
