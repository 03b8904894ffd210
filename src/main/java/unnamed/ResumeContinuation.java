/*
 * Continuation that stores the result it is resumed with and sets the sign bit of state. It then
 * calls host.run again with itself so the host can continue its suspended work.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public int state;
    public Object result;
    public final ResumeHost host;

    public ResumeContinuation(ResumeHost host, BaseContinuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return host.run(null, null, this);
    }
}
