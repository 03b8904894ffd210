package unnamed

/** The voice-message backend as the chat's voice code holds it (SupabaseVoiceRepository is the one). */
interface VoiceRepository

/** VoiceRepository under the name SupabaseVoiceRepository implements. */
interface VoiceController : VoiceRepository
