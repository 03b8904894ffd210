/*
 * Uploads a recorded voice clip and sends it as a message to recipientId. On success it reloads
 * the chat messages, refreshes voice state in a separate coroutine, and runs job. On failure it
 * writes a user-facing message to errorState. For gate-related rejections it first refetches the
 * recipient's voice gate into gateState and uses that gate's message.
 */
package unnamed

import android.content.res.Resources
import com.evmevia.app.R
import com.evmevia.app.feature.chat.loadMessages
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import com.evmevia.app.feature.voice.VoiceGate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VoiceSendTask(
    private val sender: VoiceController,
    private val audioData: ByteArray,
    private val recipientId: String,
    private val audioName: String,
    private val duration: Int,
    private val job: ValueProvider,
    private val chatStore: ChatRepository,
    private val chatState: jf4<Any?>,
    private val scope: CoroutineScope,
    private val uploadState: jf4<Any?>,
    private val sendState: jf4<Any?>,
    private val resources: Resources,
    private val gateState: jf4<Any?>,
    private val errorState: jf4<Any?>,
) {
    suspend fun run() {
        try {
            // The upload returns the storage path that the message then references, together with
            // the clip's byte length.
            val path = (sender as SupabaseVoiceRepository).uploadVoice(audioData, recipientId, audioName)
            (sender as SupabaseVoiceRepository).sendVoiceMessage(recipientId, audioName, path, duration, audioData.size)
        } catch (e: Throwable) {
            // Rethrown so that coroutine cancellation propagates instead of being shown as a send
            // error.
            if (e is CancellationException) throw e
            // Joins the exception message and any mapped API error details, so a code is matched
            // whichever of the two carries it; a message "x" with no details gives "x ".
            val errorText = (e.message ?: "") + " " + ((ErrorMapper.fromThrowable(e) as? ApiError)?.details ?: "")
            // Gate-related rejections reload the voice gate and show its message instead
            val result =
                if (
                    errorText.contains("voice_needs_reply") ||
                    errorText.contains("voice_recipient_mutual_only")
                ) {
                    // null marks the gate case, which is resolved below by fetching the gate.
                    null
                } else if (
                    errorText.contains("voice_too_long") ||
                    errorText.contains("voice_too_large") ||
                    errorText.contains("voice_not_uploaded") ||
                    errorText.contains("voice_invalid_path") ||
                    errorText.contains("voice_immutable")
                ) {
                    // These codes, and any error not otherwise matched, show the generic
                    // send-failed text.
                    resources.getString(R.string.vc_send_failed)
                } else if (ErrorMapper.fromThrowable(e) is RejectedError) {
                    resources.getString(R.string.vc_cant_send)
                } else {
                    resources.getString(R.string.vc_send_failed)
                }

            if (result != null) {
                errorState.value = result
            } else {
                // This fetch runs inside the catch block, so an exception it throws propagates out
                // of run.
                val fetchVoiceGate = (sender as SupabaseVoiceRepository).fetchVoiceGate(recipientId)
                gateState.value = fetchVoiceGate
                // Falls back to the can't-send text when the gate yields no message.
                errorState.value = SupabaseAppRepository.getVoiceGateMessage(resources, gateState.value as VoiceGate)
                    ?: resources.getString(R.string.vc_cant_send)
            }
            // Skips the success steps below.
            return
        }

        loadMessages(chatStore, recipientId, chatState)
        // Launched without waiting, so job can run before the refresh finishes.
        scope.launch {
            refreshVoiceState(sender, uploadState, sendState)
        }
        job.newValue()
    }
}
