/*
 * Suspension state for ConsentHelper.checkConsent. On resume it stores the result, sets the top
 * bit of label and calls checkConsent again with false and itself.
 */
package unnamed;

public final class BoolContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final ConsentHelper helper;

    public BoolContinuation(ConsentHelper consentHelper, Continuation continuation) {
        super(continuation);
        this.helper = consentHelper;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.helper.checkConsent(false, this);
    }
}
