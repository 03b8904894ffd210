/*
 * Two click actions behind one ValueProvider, picked by the kind set in the constructor used. Kind
 * 0 closes a dialog, then either sets the callType state to TRUE or passes CallType.Voice to the
 * confirm callback. Kind 1 passes the style params to one of two callbacks depending on
 * dialEnabled and dial. Both kinds return Unit.
 */
package unnamed;

import kotlin.Unit;

public final class VoiceDialogAction implements ValueProvider {
    public final byte kind;
    public final Object target;
    public final Object extra;
    public final boolean dial;
    public final ValueConsumer callback;

    public VoiceDialogAction(StyleParams styleParams, boolean dial, ValueConsumer onCall, ValueConsumer onDial) {
        this.kind = 1;
        this.target = styleParams;
        this.dial = dial;
        this.callback = onCall;
        this.extra = onDial;
    }

    public VoiceDialogAction(boolean dial, ValueConsumer onConfirm, MutableState showDialog, MutableState callType) {
        this.kind = 0;
        this.dial = dial;
        this.callback = onConfirm;
        this.target = showDialog;
        this.extra = callType;
    }

    @Override
    public final Object newValue() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        ValueConsumer cb = this.callback;
        boolean hasDialCallback = this.dial;
        Object target = this.target;
        switch (kind) {
            case 0:
                MutableState showDialog = (MutableState) target;
                MutableState callType = (MutableState) extra;
                showDialog.setValue(Boolean.FALSE);
                // dial false gives NotMutual, which sets callType to TRUE. dial true gives Dial,
                // which falls to the default branch and invokes the callback.
                CallEligibility eligibility = !hasDialCallback ? CallEligibility.NotMutual : CallEligibility.Dial;
                switch (eligibility) {
                    case NotMutual:
                        callType.setValue(Boolean.TRUE);
                        break;
                    default:
                        cb.invoke(CallType.Voice);
                        break;
                }
                return unit;
            default:
                StyleParams styleParams = (StyleParams) target;
                ValueConsumer onDial = (ValueConsumer) extra;
                // For example, dialEnabled true with dial false calls onDial. dial true calls
                // onCall even when dialEnabled is true, and so does dialEnabled false.
                if (styleParams.dialEnabled && !hasDialCallback) {
                    onDial.invoke(styleParams);
                } else {
                    cb.invoke(styleParams);
                }
                return unit;
        }
    }
}
