package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Stands in for kotlin.coroutines.CoroutineContext where the code keeps the result of plus typed. */
public interface ContextPlus extends CoroutineContext {
    @Override
    ContextPlus plus(CoroutineContext context);
}
