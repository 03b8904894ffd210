/*
 * Suspension state for a call to AuthClientFactory.create. invokeSuspend stores the resumed
 * result, sets the sign bit of label, and calls create again with itself as the continuation.
 */
package unnamed;

import java.io.File;

public final class FileContinuation extends BaseContinuation {
    public File file;
    public Object result;
    public int label;

    public FileContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AuthClientFactory.create(null, null, this);
    }
}
