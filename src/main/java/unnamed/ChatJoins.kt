package unnamed

import android.content.res.Resources
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import com.evmevia.app.feature.voice.VoiceGate

// Names the chat's voice code (VoiceSendTask) uses for members that stand under other names.

/** The server's details of a mapped error (the text a blocked content carries). */
val ApiError.details: String? get() = (this as? ContentBlocked)?.details

/** A request the server refused (RLS / 403): the voice message can't be sent here. */
typealias RejectedError = Forbidden

/** SupabaseAppRepository.voiceGateMessage under the name VoiceSendTask calls. */
fun SupabaseAppRepository.Companion.getVoiceGateMessage(resources: Resources, gate: VoiceGate): String? = voiceGateMessage(resources, gate)

/** Reloads the voice preferences (mutual-only, rules seen) once a voice message went out. */
suspend fun refreshVoiceState(voices: VoiceController, prefsState: jf4<Any?>, countState: jf4<Any?>) {
    prefsState.value = (voices as SupabaseVoiceRepository).fetchVoicePrefs()
}
