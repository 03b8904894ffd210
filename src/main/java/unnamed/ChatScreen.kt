package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.media.MediaRecorder
import android.os.SystemClock
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope

// The chat's voice recording and rules notice: the pieces RecordingStartAction, the
// function reference to these, works with.

/** Dismisses the voice rules: hides them, shows the explanation and records that they were seen. */
fun dismissRules(scope: CoroutineScope, rulesShown: MutableState, explainShown: MutableState, voices: VoiceRepository) {
    RecordingStartAction(unnamed.CoroutineScope.of(scope), rulesShown, explainShown, voices).newValue()
}

/** Starts recording a voice message when the microphone may be used; otherwise asks or explains. True once recording. */
fun beginRecording(mic: MicAccess, playback: VoicePlayback, recording: VoiceRecording, explainShown: MutableState): Boolean =
    RecordingStartAction(mic, playback, recording, explainShown).newValue() as Boolean

/** Where a permission state stands for the microphone (RecordingStartAction branches on this order). */
enum class PermissionState { Granted, Denied, AskAgain, Explain }

/** The microphone permission: whether it was asked for once (prefs `rind_mic/asked`) and the request. */
class MicAccess(@JvmField val context: Context) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("rind_mic", Context.MODE_PRIVATE)

    fun request(callback: RequestCallback) {
        prefs.edit().putBoolean("asked", true).apply()
        ActivityLookup.findActivity(context)?.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), 7301)
    }
}

/** Told of the permission request (kind 15: nothing to do until the user taps again). */
class RequestCallback(private val kind: Byte)

/** The voice player as the recorder stops it. */
class VoicePlayback(private val player: AudioPlayerController) {
    fun releasePlayer() = player.releasePlayer()
}

/** The voice recorder's output file and its MediaRecorder while one records. */
class RecorderHolder(@JvmField val context: Any?) {
    @JvmField var recorder: Any? = null

    fun getFile(): File = File((context as Context).cacheDir, "voice-message.m4a")
}

/** The clock a recording is timed by. */
object RecordingClock {
    fun getElapsedSeconds(): Long = SystemClock.elapsedRealtime() / 1000
}

/** A voice recording in progress: its recorder, start time, timer, level samples and flags. */
class VoiceRecording(@JvmField val holder: RecorderHolder) {
    @JvmField val clock = RecordingClock
    @JvmField var startTime = 0L
    @JvmField val timer = ChatStateHolder(0)
    @JvmField val samples = ArrayList<Float>()
    @JvmField val paused = MutableState(false)
    @JvmField val recording = MutableState(false)

    /** Stops the recorder and hands back the recorded bytes and length in ms (null when nothing was recording or the recorder failed to stop). */
    fun stop(): Pair<ByteArray, Int>? {
        val recorder = holder.recorder as MediaRecorder? ?: return null
        val stopped = runCatching { recorder.stop() }.isSuccess
        recorder.release()
        holder.recorder = null
        recording.value = false
        if (!stopped) return null
        val file = holder.getFile()
        val millis = ((clock.getElapsedSeconds() - startTime) * 1000).toInt()
        return (if (file.exists()) file.readBytes() else ByteArray(0)) to millis
    }
}

/** The activity a context belongs to. */
object ActivityLookup {
    @JvmStatic fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}

/** Records that the voice rules were seen (kind 2). */
class VoiceRepositoryTask(private val voices: VoiceRepository, completion: Any?, private val kind: Byte) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) {
        runCatching { (voices as SupabaseVoiceRepository).markVoiceRulesSeen() }
    }
}
