package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands in for kotlin.coroutines.Continuation ({@code oz0}). {@link #of} gives this view of any
 * continuation (itself when it already is one).
 */
public interface oz0<T> extends Continuation<T> {
    static <T> oz0<T> of(kotlin.coroutines.Continuation<T> c) {
        if (c instanceof oz0) return (oz0<T>) c;
        return new oz0<T>() {
            @Override public CoroutineContext getContext() { return c.getContext(); }
            @Override public void resumeWith(Object result) { c.resumeWith(result); }
        };
    }
}
