package unnamed;

/** A listener task of a future (androidx.concurrent's listener Runnable) under the name CallbackRunnable. */
public interface CallbackRunnable extends Runnable {}
