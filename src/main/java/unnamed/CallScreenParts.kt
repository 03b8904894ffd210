/*
 * Holds the call screen's lambdas that draw or drive the screen. CallStartLambda draws the screen
 * through the activity. CallLoaderLambda asks for permissions through a launcher, and
 * CallEffectLambda reads the answer: a missing microphone stops everything, a missing camera turns
 * video off, and otherwise the call begins. CallOverlayContent is the report sheet: it reads the
 * evidence state on each draw, sends the report off the draw path and posts its toast and state
 * resets to the UI thread. Every restart lambda draws its composable again with the arguments it
 * captured, the changed flags forced to odd.
 */
package unnamed

import android.Manifest
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.feature.call.CallActivity
import kotlinx.coroutines.launch

// The call screen's pieces that name the screen's own classes (CallActivity, CallUiComponents): they come in with them.

/** The activity's content (kind 0): the call screen with the intent's call (autoStart off: the callee answers on the screen, guess). */
class CallStartLambda(private val activity: CallActivity, private val controller: CallController, private val webRtc: WebRtcCallManager,
                      private val peerId: String, private val peerName: String, private val callType: CallType, private val ticket: String?,
                      private val callId: String?, private val kind: Byte) : zd2 {
    /**
     * The changed argument is cast to Int without a check, so any other type throws
     * ClassCastException here.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = Composer.wrap(composer)
        // With changed 2 this passes 0 and false; with changed 3 it passes 1 and true. In each
        // case autoStart goes to the activity as false.
        if (c.U((changed as Int) and 1, (changed and 3) != 2)) {
            // 72: the flags the screen's restart lambda (CallScreenContent) passes on, less its own bit.
            activity.renderCallScreen(controller, webRtc, peerId, peerName, callType, ticket, false, callId, null, null, c, 72)
        } else c.X()
        return Unit
    }
}

/**
 * The permission request's answer: without the microphone the permission screen shows; a video call without the camera
 * goes on with the video off; then the call begins ([CallActivity.beginCall]).
 */
class CallEffectLambda(private val activity: CallActivity, private val callType: CallType, private val ticket: String?, private val controller: CallController,
                       private val peerId: String, private val videoDisabled: jf4<Any?>, private val permissionDenied: jf4<Any?>, private val autoStart: Boolean,
                       private val callId: String?, private val callStarted: jf4<Any?>) : od2 {
    /**
     * A result that is not a Map becomes empty, and every permission then falls back to
     * checkSelfPermission.
     */
    override fun invoke(result: Any?): Any? {
        val answers = result as? Map<*, *> ?: emptyMap<Any, Any>()
        // Only an answer of exactly true counts from the map; false or an absent key falls back to
        // whether the permission is already granted.
        fun ok(permission: String) = answers[permission] == true || activity.granted(permission)
        // The microphone is needed for both call types; returning here leaves videoDisabled
        // untouched and never reaches beginCall.
        if (!ok(Manifest.permission.RECORD_AUDIO)) {
            permissionDenied.value = true
            return Unit
        }
        // An audio call never checks the camera. A video call without it still starts, and
        // videoDisabled is set first so that beginCall receives it already true.
        if (callType == CallType.Video && !ok(Manifest.permission.CAMERA)) videoDisabled.value = true
        CallActivity.beginCall(ticket, controller, peerId, callType, autoStart, callId, callStarted, videoDisabled)
        return Unit
    }
}

/** The screen's first effect ([requestCallPermissions]): with its permissions granted the call begins at once, otherwise they are asked for ([CallEffectLambda] answers). */
class CallLoaderLambda(private val callType: CallType, private val launcher: lx3, private val activity: CallActivity, private val ticket: String?,
                       private val controller: CallController, private val peerId: String, private val autoStart: Boolean, private val callId: String?,
                       private val callStarted: jf4<Any?>, private val videoDisabled: jf4<Any?>, completion: kotlin.coroutines.Continuation<*>?) : ScopedSuspendBlock() {
    /**
     * The permission lambda only hands its argument to launcher; the answer comes back through
     * CallEffectLambda.
     */
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope) =
        requestCallPermissions(callType, { launcher.a(it) }, activity, ticket, controller, peerId, autoStart, callId, callStarted, videoDisabled)
}

/**
 * The report sheet (kind 0): the call's rules, up to three evidence images picked through [picker] (MultiCaseLambda kind 14
 * adds each to [evidence]) and Report, which sends the report of the peer with the images ([CallReports.submit]) and closes the sheet.
 */
class CallOverlayContent(private val picker: lx3, private val peerId: String, private val modifier: Any?, private val holder: t02?, private val scope: f11,
                         private val activity: CallActivity, private val evidence: jf4<Any?>, private val showSheet: jf4<Any?>, private val kind: Byte)  :
    kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? {
        val c = Composer.wrap(composer)
        // A null or non-list value yields no images, and entries that are not EvidenceImage are
        // dropped. The list is captured per draw, so a click sends the images from the latest
        // draw.
        val images = (evidence.value as? List<*>).orEmpty().filterIsInstance<EvidenceImage>()
        val title = StringResolver.string(R.string.report_user, c)
        val send = StringResolver.string(R.string.report, c)
        val done = StringResolver.string(R.string.report_done, c)
        val failed = StringResolver.string(R.string.submit_failed, c)
        c.compose { Text(title, modifier = androidx.compose.ui.Modifier.padding(horizontal = 20.dp)) }
        // The picker gets an image MIME filter; the section is told only how many images are
        // already picked.
        CallUiComponents.drawEvidenceSection(images.size, { picker.a("image/*"); Unit }, c, 0)
        c.compose {
            Button(onClick = {
                scope.launch {
                    // runCatching keeps only success or failure, so a missing Supabase client
                    // (submit's IllegalStateException) or an insert error both count as failed.
                    val sent = runCatching { CallReports.submit(peerId, images) }.isSuccess
                    // The toast and the state writes run on the UI thread, whichever thread the
                    // coroutine ends on.
                    activity.runOnUiThread {
                        Toast.makeText(activity, if (sent) done else failed, Toast.LENGTH_SHORT).show()
                        // On failure the images and the open sheet are kept, so Report can be
                        // pressed again with the same evidence.
                        if (sent) {
                            evidence.value = emptyList<EvidenceImage>()
                            showSheet.value = false
                        }
                    }
                }
            }, modifier = androidx.compose.ui.Modifier.padding(20.dp).testTag("call_report_send")) { Text(send) }
        }
        return Unit
    }
}

// The call screen's restart lambdas: each draws its composable again with the arguments it was drawn with.

class SectionTitleRestart(private val changed: Int, private val default: Int, private val title: String, private val enabled: Boolean) : zd2 {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // Setting the lowest bit before changedFlags turns, for example, changed 6 into 7; default
        // goes through unchanged.
        CallUiComponents.drawSectionTitle(title, enabled, Composer.wrap(composer), ComposeNumbers.changedFlags(changed or 1), default); return Unit
    }
}

/**
 * count and onAdd are the values drawEvidenceSection was first called with; kind is stored but not
 * read.
 */
class EvidenceSectionRestart(private val count: Int, private val onAdd: Function0<*>, private val changed: Int, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CallUiComponents.drawEvidenceSection(count, onAdd, Composer.wrap(composer), ComposeNumbers.changedFlags(changed or 1)); return Unit
    }
}

class PermissionSectionRestart(private val title: String, private val callbacks: CallScreenCallbacks, private val showCamera: Boolean, private val changed: Int) : zd2 {
    /**
     * showCamera passes through unchanged, so the redrawn permission section shows the same
     * buttons as before.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CallUiComponents.drawPermissionSection(title, callbacks, showCamera, Composer.wrap(composer), ComposeNumbers.changedFlags(changed or 1)); return Unit
    }
}

/**
 * Both content slots are kept as they were, so a redraw reuses the same remote and local views.
 */
class CallContentRestart(private val info: CallInfo, private val callbacks: CallScreenCallbacks, private val remote: ContentSlot, private val local: ContentSlot,
                         private val changed: Int, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CallUiComponents.drawCallContent(info, callbacks, remote, local, Composer.wrap(composer), ComposeNumbers.changedFlags(changed or 1)); return Unit
    }
}

class HangupButtonRestart(private val onHangup: Function0<*>, private val changed: Int, private val kind: Byte) : zd2 {
    /**
     * drawHangupButton takes the flags first, then the handler, then the composer, unlike the
     * other draw calls here.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CallUiComponents.drawHangupButton(ComposeNumbers.changedFlags(changed or 1), onHangup, Composer.wrap(composer)); return Unit
    }
}

class ErrorTextRestart(private val message: String, private val changed: Int, private val kind: Byte) : zd2 {
    /**
     * The message is the already resolved string, not a resource id, so a redraw does not resolve
     * it again.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CallUiComponents.drawErrorText(message, Composer.wrap(composer), ComposeNumbers.changedFlags(changed or 1)); return Unit
    }
}

class LabeledButtonRestart(private val label: String, private val testTag: String, private val enabled: Boolean, private val onClick: Function0<*>,
                           private val changed: Int, private val default: Int) : zd2 {
    /**
     * default is kept alongside changed, as in the section title and icon button restarts.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CallUiComponents.drawLabeledButton(label, testTag, enabled, onClick, Composer.wrap(composer), ComposeNumbers.changedFlags(changed or 1), default); return Unit
    }
}

class IconButtonRestart(private val icon: ImageVectorRef, private val description: String, private val testTag: String, private val background: Long,
                        private val iconColor: Long, private val onClick: Function0<*>, private val size: Float, private val changed: Int, private val default: Int) : zd2 {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // The colors are Long values and the size a Float, passed through as first given, so a
        // redraw keeps the same look.
        CallUiComponents.drawIconButton(icon, description, testTag, background, iconColor, onClick, size, Composer.wrap(composer),
            ComposeNumbers.changedFlags(changed or 1), default); return Unit
    }
}

class ToggleButtonRestart(private val icon: ImageVectorRef, private val description: String, private val testTag: String, private val active: Boolean,
                          private val onClick: Function0<*>, private val changed: Int, private val kind: Byte) : zd2 {
    /**
     * toggleButton follows the same pattern: the active flag is the one captured, not read anew
     * from the controller.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CallUiComponents.toggleButton(icon, description, testTag, active, onClick, Composer.wrap(composer), ComposeNumbers.changedFlags(changed or 1)); return Unit
    }
}

