package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A list of registered callbacks. */
public final class CallbackRegistry {
    public final List<od2> callbacks = new ArrayList<>();
}
