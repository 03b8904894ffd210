package unnamed

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import android.content.pm.PackageManager
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.testTag
import com.evmevia.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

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

/** Opens (kinds 10, 13, 14) or closes (kinds 8, 9, 15) the call screen's dialog, sheet or menu. */
open class StateFlagLambda(private val flag: jf4<Any?>, private val kind: Byte) : ld2 {
    override fun invoke(): Any? {
        flag.value = kind.toInt() == 10 || kind.toInt() == 13 || kind.toInt() == 14
        return Unit
    }
}

/** The overflow menu's open (14) and close (15) under the name CallUiComponents uses. */
class MenuStateLambda(flag: MutableState, kind: Byte) : StateFlagLambda(flag, kind)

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
                          private val kind: Byte) : ScopedSuspendBlock() {
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        if (callId == null) return
        // The dial, join or accept starts once the permissions are answered; a join has set the id already.
        val state = controller.state.first { it != CallState.Idle }
        if (state !is CallState.Incoming || controller.callId != null) return
        controller.callId = callId
        controller.joinCall()
    }
}

fun Context.granted(permission: String) = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

/**
 * The call state's effect (CoroutineDispatchTask kind 2): the app is busy (a second call is dropped) while the call is
 * neither idle nor ended; once the call is placed or answered the ongoing-call notification is posted ([CallService]);
 * while it is connected the screen's clock ([now]) moves on every second.
 */
suspend fun runCallTicker(activity: Activity, peerName: String, callType: CallType, state: jf4<*>, now: ju4) {
    val current = state.value
    LazyFactory.busy = current !is IdleCallState && current !is EndedCallState
    if (current is CallPhaseOutgoing || current is CallPhaseConnecting || current is CallPhaseActive) {
        runCatching {
            activity.startService(Intent().setClassName(activity, "com.evmevia.app.feature.call.CallService").putExtra("name", peerName).putExtra("video", callType == CallType.Video))
        }
    }
    while (current is CallPhaseActive) {
        now.g(System.currentTimeMillis())
        delay(1000)
    }
}

/** The block dialog's title (d61.d). */
class BlockDialogTitle : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = Composer.wrap(composer)
        val text = StringResolver.string(R.string.call_block_confirm, c)
        c.compose { Text(text) }
        return Unit
    }
}

/** The block dialog's confirm button: the peer is blocked ([SupabaseAppRepository2.addBlock]), the call ends and the dialog closes. */
class CallSheetContent(private val modifier: Any?, private val scope: f11, private val peerId: String, private val controller: CallController,
                       private val showDialog: jf4<Any?>) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = Composer.wrap(composer)
        val label = StringResolver.string(R.string.pf_block, c)
        c.compose {
            TextButton(onClick = {
                scope.launch {
                    runCatching { SupabaseAppRepository2.addBlock(peerId) }.onSuccess {
                        showDialog.value = false
                        controller.hangUp()
                    }
                }
            }, modifier = androidx.compose.ui.Modifier.testTag("call_block_confirm")) { Text(label) }
        }
        return Unit
    }
}

/** The block dialog's dismiss button (kind 2): Cancel closes it. */
class StateComposableLambda(private val flag: jf4<Any?>, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = Composer.wrap(composer)
        val label = StringResolver.string(R.string.cancel, c)
        c.compose { TextButton(onClick = { flag.value = false }, modifier = androidx.compose.ui.Modifier.testTag("call_block_cancel")) { Text(label) } }
        return Unit
    }
}

/** The local camera preview of a video call (kind 1): the camera's renderer in the preview box. */
class ManagerComposableLambda(private val webRtc: WebRtcCallManager, private val kind: Byte) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(box: Any?, composer: Any?, changed: Any?): Any? {
        Composer.wrap(composer).compose {
            // The camera's track comes with the connection, after the box shows; each redraw attaches it (once).
            androidx.compose.ui.viewinterop.AndroidView(factory = { context -> org.webrtc.SurfaceViewRenderer(context).apply { init(webRtc.getEglBase().eglBaseContext, null) } },
                update = { renderer -> webRtc.videoTrack?.addSink(renderer) })
        }
        return Unit
    }
}

/** The call's report: a reports row for the peer (reason "call", guess) with the evidence images inline as data URIs (the tree names no upload for them). */
object CallReports {
    suspend fun submit(peerId: String, images: List<EvidenceImage>) {
        val client = SupabaseClientProvider.clientOrNull() ?: throw IllegalStateException("not_configured")
        client.postgrest.from("reports").insert(buildJsonObject {
            put("target_type", "user")
            put("target_id", peerId)
            put("reason", "call")
            put("evidence", JsonArray(images.map { JsonPrimitive("data:${it.mimeType};base64," + java.util.Base64.getEncoder().encodeToString(it.bytes)) }))
        })
    }
}
