package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A list of registered callbacks. */
public final class CallbackRegistry {
    public final List<od2> callbacks = new ArrayList<>();

    /** Adds a callback (MultiCaseLambda case 8). */
    public static void register(CallbackRegistry registry, od2 callback) {
        registry.callbacks.add(callback);
    }
}
