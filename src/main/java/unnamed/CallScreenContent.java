/*
 * Two-argument callback that captures one of two argument sets and, when invoked, forwards them
 * with its first argument to a rendering function. The byte kind records which constructor ran: 0
 * sends the call-screen arguments to CallActivity.renderCallScreen, and 1 sends the pane arguments
 * to PaneComposables.pane. Both sets share the same Object fields, so each cast in invoke is valid
 * only for the kind that filled them.
 */
package unnamed;

import com.evmevia.app.feature.call.CallActivity;

public final class CallScreenContent implements TwoArgFunction {
    /**
     * Set to 0 by the call-screen constructor and 1 by the pane constructor; invoke branches on
     * it.
     */
    public final byte kind;
    /**
     * The slots are typed Object so both constructors can fill them; under kind 1 this holds a
     * PaneState and webRtc holds a PaneConfig.
     */
    public final Object activity;
    public final Object controller;
    public final Object webRtc;
    public final Object callId;
    public final Object peerId;
    public final Object callType;
    public final Object remoteName;
    public final boolean isVideo;
    public final Object title;
    public final Object repository;
    public final Object searcher;

    public CallScreenContent(final CallActivity activity, final CallController controller, final WebRtcCallManager webRtc, final String callId, final String peerId, final CallType callType, final String remoteName, final boolean isVideo, final String title, final xi5 repository, final t02 searcher, final int changed) {
        this.kind = (byte) 0;
        this.activity = activity;
        this.controller = controller;
        this.webRtc = webRtc;
        this.callId = callId;
        this.peerId = peerId;
        this.callType = callType;
        this.remoteName = remoteName;
        this.isVideo = isVideo;
        this.title = title;
        this.repository = repository;
        this.searcher = searcher;
    }

    /**
     * Parameter names follow the call-screen slots, not the pane values: title receives a
     * UiModifier and searcher receives a Long.
     */
    public CallScreenContent(final PaneState activity, final PaneController controller, final PaneConfig webRtc, final Action callId, final Action peerId, final Action remoteName, final UiModifier title, final Action callType, final Action repository, final boolean isVideo, final Long searcher, final int changed) {
        this.kind = (byte) 1;
        this.activity = activity;
        this.controller = controller;
        this.webRtc = webRtc;
        this.callId = callId;
        this.peerId = peerId;
        this.remoteName = remoteName;
        this.title = title;
        this.callType = callType;
        this.repository = repository;
        this.isVideo = isVideo;
        this.searcher = searcher;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (this.kind == 0) {
            ((CallActivity) this.activity).renderCallScreen((CallController) this.controller, (WebRtcCallManager) this.webRtc, (String) this.callId, (String) this.peerId, (CallType) this.callType, (String) this.remoteName, this.isVideo, (String) this.title, (xi5) this.repository, (t02) this.searcher, (pf2) o, ComposeNumbers.changedFlags(73));
            return unit;
        }
        // Any kind other than 0 reaches this branch; neither branch reads the second argument of
        // invoke.
        PaneComposables.pane((PaneState) this.activity, (PaneController) this.controller, (PaneConfig) this.webRtc, (Action) this.callId, (Action) this.peerId, (Action) this.remoteName, (UiModifier) this.title, (Action) this.callType, (Action) this.repository, this.isVideo, (Long) this.searcher, (UiComposer) o, ComposeNumbers.changedFlags(9));
        return unit;
    }
}
