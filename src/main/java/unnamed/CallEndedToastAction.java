/*
 * Coroutine step that, once the call has ended, shows a short toast and closes the call screen. It
 * acts only when the call status is CallEnded and both the mic and speaker flags are false;
 * otherwise it does nothing and returns Unit. The message comes from the pending notice if one is
 * set, else from the end reason. A positive duration is appended to it. After the toast it clears
 * the controller's call state and pending offer and finishes the activity. invoke builds a fresh
 * copy through create and runs its body directly.
 */
package unnamed;

import kotlin.Unit;

import android.content.res.Resources;
import android.widget.Toast;

import com.evmevia.app.R;
import com.evmevia.app.feature.call.CallActivity;

public final class CallEndedToastAction extends SuspendLambda implements SuspendFunction2 {
    public final CallActivity activity;
    public final CallController callState;
    public final ObservableState callStateFlow;
    public final NoticeState errorFlow;
    public final ObservableState micFlow;
    public final ObservableState speakerFlow;

    public CallEndedToastAction(CallActivity activity, CallController callController, ObservableState mutableState, ObservableState mutableState2, ObservableState mutableState3, NoticeState noticeState, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.callState = callController;
        this.callStateFlow = mutableState;
        this.micFlow = mutableState2;
        this.speakerFlow = mutableState3;
        this.errorFlow = noticeState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObservableState mutableState = this.speakerFlow;
        NoticeState noticeState = this.errorFlow;
        // Copies every captured field into a new instance bound to the given continuation; the
        // scope argument is ignored.
        return new CallEndedToastAction(this.activity, this.callState, this.callStateFlow, this.micFlow, mutableState, noticeState, continuation);
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Runs invokeSuspend straight away and always returns Unit, whatever the body returned.
        CallEndedToastAction action = (CallEndedToastAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CallEnded callEnded;
        // Rethrows if the coroutine was resumed with a failure result, before any state is read.
        CoroutineResult.throwOnFailure(obj);
        CallCompanion companion = CallActivity.Companion;
        CallStatus callStatus = (CallStatus) this.callStateFlow.getValue();
        if (callStatus instanceof CallEnded) {
            callEnded = (CallEnded) callStatus;
        } else {
            callEnded = null;
        }
        Unit unit = Unit.INSTANCE;
        // Any status other than CallEnded, or either flag being true, skips the toast and cleanup
        // entirely.
        if (callEnded != null && !((Boolean) this.micFlow.getValue()).booleanValue() && !((Boolean) this.speakerFlow.getValue()).booleanValue()) {
            Resources resources = this.activity.getResources();
            CallEndReason endReason = callEnded.endReason;
            long duration = callEnded.duration;
            Notice notice = (Notice) this.errorFlow.getValue();
            int stability = CallUiComponents.stable;
            int messageRes;
            // A non-null notice wins over the end reason, so an error message replaces the generic
            // ended text.
            if (notice != null) {
                messageRes = notice.messageRes;
            } else {
                // Maps by ordinal, so reordering the CallEndReason constants silently changes
                // which message each reason shows.
                switch (endReason.ordinal()) {
                    case 0:
                        messageRes = R.string.call_ended;
                        break;
                    case 1:
                        messageRes = R.string.call_end_declined;
                        break;
                    case 2:
                        messageRes = R.string.call_end_missed;
                        break;
                    case 3:
                        messageRes = R.string.call_err_busy;
                        break;
                    case 4:
                        messageRes = R.string.call_end_timeout;
                        break;
                    case 5:
                        messageRes = R.string.call_end_network;
                        break;
                    case 6:
                    // Ordinals 6 and 8 share the unavailable message.
                    case 8:
                        messageRes = R.string.call_unavailable;
                        break;
                    case 7:
                        messageRes = R.string.call_end_cancelled;
                        break;
                    default:
                        // Any ordinal above 8 has no message and ends the step here without
                        // cleanup.
                        Assertions.unreachable();
                        return null;
                }
            }
            String string = resources.getString(messageRes);
            // With duration 0 the toast shows only the message. With a positive duration, the
            // message, " · " and the formatted duration are joined. Length 0 is
            // Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, duration > 0L ? ComposeRecomposeHelper.concat(string, " · ", CallUiComponents.formatDuration(duration)) : string, 0).show();
            // Call state and the pending offer are reset before the activity finishes, so the
            // controller does not keep the ended call.
            this.callState.applyAction(CallClearAction.INSTANCE);
            this.callState.pendingOffer.setValue(null);
            this.activity.finish();
        }
        return unit;
    }
}
