package unnamed

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * A notice of the call screen (its error line, call_error) and of the end-of-call toast, which then
 * shows it instead of the end reason. The activity names it CallInfo, the toast Notice.
 */
open class Notice(@JvmField val messageRes: Int)

class CallError(messageRes: Int) : Notice(messageRes)

/** CallActivity's companion (CallActivity.Companion) under the name SampleMapper reads it by. */
open class CallActivityCompanion

/** CallActivity's companion: the intent that opens the call screen to call a peer. */
class CallCompanion : CallActivityCompanion() {
    companion object {
        @JvmStatic fun createIntent(context: Context, peerId: String?, peerName: String?, type: CallType): Intent =
            Intent().setClassName(context, "com.evmevia.app.feature.call.CallActivity")
                .putExtra("peer_id", peerId).putExtra("peer_name", peerName).putExtra("media", type.name)
    }
}

/**
 * What the call screen draws (CallUiComponents names it CallInfo): the state, the peer, the clock,
 * the controls' states and a notice.
 */
open class CallInfo(
    @JvmField val phase: CallPhase,
    @JvmField val peerName: String,
    @JvmField val now: Long,
    @JvmField val reconnecting: Boolean,
    @JvmField val muted: Boolean,
    @JvmField val speakerOn: Boolean,
    @JvmField val cameraOn: Boolean,
    @JvmField val error: CallError?,
    @JvmField val cameraDenied: Boolean,
)

/** [CallInfo] as the activity builds it, from the controller's flows and fields. */
class CallContentData(state: CallState, peerName: String, now: Long, reconnecting: Boolean, muted: StateFlow<Boolean>, speakerOn: Boolean,
                      videoEnabled: Boolean, error: CallError?, videoDisabled: Boolean) :
    CallInfo(state, peerName, now, reconnecting, muted.value, speakerOn, videoEnabled && !videoDisabled, error, videoDisabled)

/** The call screen's buttons, in the order the activity hands them over. */
class CallScreenCallbacks(
    @JvmField val onAccept: ld2,
    @JvmField val onDecline: ld2,
    @JvmField val onHangup: ld2,
    @JvmField val onToggleMute: ld2,
    @JvmField val onToggleSpeaker: ld2,
    @JvmField val onSwitchCamera: ld2,
    @JvmField val onToggleCamera: ld2,
    @JvmField val onBlock: ld2,
    @JvmField val onReport: ld2,
    @JvmField val onOpenSettings: ld2,
    @JvmField val onClose: ld2,
)

/** The controller's buttons: 0 answer, 1 decline, 2 hang up, 3 switch the camera. */
class CallActionLambda(private val controller: CallController, private val kind: Byte) : ld2 {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> controller.activate()
            1 -> controller.decline()
            2 -> controller.hangUp()
            else -> controller.switchCamera()
        }
        return Unit
    }
}

/**
 * The toggles (0 mute, 1 speaker, 2 camera); the speaker and camera are plain fields of the
 * controller, so the remembered counter is bumped to redraw the screen.
 */
class CallSpeakerLambda(private val controller: CallController, private val redraw: iu4, private val kind: Byte) : ld2 {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> controller.toggleMute()
            1 -> controller.toggleSpeaker()
            else -> controller.toggleCamera()
        }
        redraw.g(redraw.f() + 1)
        return Unit
    }
}

/** Opens (kinds 10, 13) or closes (kinds 8, 9) the call screen's dialog or sheet. */
class StateFlagLambda(private val flag: jf4<Any?>, private val kind: Byte) : ld2 {
    override fun invoke(): Any? {
        flag.value = kind.toInt() == 10 || kind.toInt() == 13
        return Unit
    }
}

/** The permission screen's settings button (kind 12): the call ends and the app's settings page opens. */
class ControllerActivityLambda(private val controller: CallController, private val activity: Activity, private val kind: Byte) : ld2 {
    override fun invoke(): Any? {
        controller.hangUp()
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
        activity.finish()
        return Unit
    }
}

/** The call-id effect (kind 9): a call accepted with a push's ticket is joined by its id once it rings here (guess). */
class SessionEffectLambda(private val callId: String?, private val controller: CallController, completion: kotlin.coroutines.Continuation<*>?,
                          private val kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (callId == null) return
        // The dial, join or accept starts once the permissions are answered; a join has set the id already.
        val state = controller.state.first { it != CallState.Idle }
        if (state !is CallState.Incoming || controller.callId != null) return
        controller.callId = callId
        controller.joinCall()
    }
}
