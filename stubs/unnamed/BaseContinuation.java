package unnamed;

/** Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl (the state machine of a suspend function). */
public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl implements oz0<Object> {
    public BaseContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
