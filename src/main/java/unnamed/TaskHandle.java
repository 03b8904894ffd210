/*
 * Contract for a task bound to a TaskScope that can fail and can run continuations; isFinished
 * defaults to false.
 */
package unnamed;

public interface TaskHandle {
    TaskScope getScope();

    Throwable getError();

    void fail(Throwable e);

    Object resume(BaseContinuation cont);

    default boolean isFinished() {
        return false;
    }

    Object intercept(Continuation cont);

    Object run(oz0 cont);
}
