/*
 * Two actions behind one ValueProvider, selected by the kind set in whichever constructor ran;
 * source, extra and voice hold different types per kind and are cast back in newValue. Kind 0
 * clears the mic state, shows an explain dialog, launches a VoiceRepository task and returns Unit.
 * Kind 1 classifies the record-audio permission. Depending on the result it sets state, requests
 * access, or releases playback and starts a MediaRecorder on the holder's file. It returns TRUE
 * only when recording actually started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import kotlin.Unit;

public final class RecordingStartAction extends FunctionReferenceBase implements ValueProvider {
    public final byte kind;
    public final MutableState state;
    public final Object source;
    public final Object extra;
    public final Object voice;

    public RecordingStartAction(CoroutineScope coroutineScope, MutableState micGranted, MutableState showExplainDialog, VoiceRepository voiceRepository) {
        super(0, ChatScreenKt.class, "dismissRules", "ChatScreen$dismissRules(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/evmevia/app/feature/voice/VoiceRepository;)V", 0);
        this.kind = 0;
        this.source = coroutineScope;
        this.state = micGranted;
        this.extra = showExplainDialog;
        this.voice = voiceRepository;
    }

    public RecordingStartAction(MicAccess micAccess, VoicePlayback voicePlayback, VoiceRecording voiceRecording, MutableState micGranted) {
        super(0, ChatScreenKt.class, "beginRecording", "ChatScreen$beginRecording(Lcom/evmevia/app/feature/voice/MicAccess;Lcom/evmevia/app/feature/voice/VoicePlayback;Lcom/evmevia/app/feature/voice/VoiceRecording;Landroidx/compose/runtime/MutableState;)Z", 0);
        this.kind = 1;
        this.source = micAccess;
        this.extra = voicePlayback;
        this.voice = voiceRecording;
        this.state = micGranted;
    }

    @Override
    public final Object newValue() {
        byte kind = this.kind;
        MutableState state = this.state;
        Boolean valueOf = Boolean.FALSE;
        switch (kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.source;
                MutableState showExplainDialog = (MutableState) this.extra;
                VoiceRepository voiceRepository = (VoiceRepository) this.voice;
                state.setValue(Boolean.FALSE);
                showExplainDialog.setValue(Boolean.TRUE);
                // The launched job is neither kept nor awaited, so newValue returns Unit straight
                // after starting it.
                CoroutineLaunch.launch(coroutineScope, null, null, new VoiceRepositoryTask(voiceRepository, null, (byte) 2), 3);
                return Unit.INSTANCE;
            default:
                MicAccess micAccess = (MicAccess) this.source;
                VoicePlayback voicePlayback = (VoicePlayback) this.extra;
                VoiceRecording voiceRecording = (VoiceRecording) this.voice;
                Context context = micAccess.context;
                PermissionState permissionState;
                // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when the
                // permission is held.
                if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                    permissionState = PermissionState.Granted;
                } else {
                    // When the "asked" preference is false or absent, the state is Explain and the
                    // rationale is not checked.
                    if (!micAccess.prefs.getBoolean("asked", false)) {
                        permissionState = PermissionState.Explain;
                    } else {
                        // Once asked, AskAgain needs an Activity that says a rationale should be
                        // shown. With no Activity found or no rationale, the state is Denied.
                        Activity findActivity = ActivityLookup.findActivity(context);
                        if (findActivity != null && findActivity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                            permissionState = PermissionState.AskAgain;
                        } else {
                            permissionState = PermissionState.Denied;
                        }
                    }
                }
                // Branches go by ordinal 0 to 3. Any other ordinal reaches Assertions.unreachable
                // and returns null.
                int ordinal = permissionState.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                // Ordinal 3 sets the state to TRUE, yet FALSE is still returned
                                // because no recording started.
                                state.setValue(Boolean.TRUE);
                            } else {
                                Assertions.unreachable();
                                return null;
                            }
                        } else {
                            // Ordinal 2 hands a permission request to micAccess and returns FALSE.
                            micAccess.request(new RequestCallback((byte) 15));
                        }
                    } else {
                        // Ordinal 1 sets the state to FALSE and returns FALSE.
                        state.setValue(Boolean.FALSE);
                    }
                } else {
                    // Ordinal 0: playback is released before recording. The elapsed seconds are
                    // read before the recorder starts and become startTime only if it succeeds.
                    voicePlayback.releasePlayer();
                    long longValue = ((Number) voiceRecording.clock.getElapsedSeconds()).longValue();
                    RecorderHolder recorderHolder = voiceRecording.holder;
                    Object outcome;
                    try {
                        // Any previous output file is deleted first. For a missing file, delete
                        // just returns false and setup continues.
                        recorderHolder.getFile().delete();
                        MediaRecorder mediaRecorder;
                        // From API level 31 the recorder is built from the holder's context; lower
                        // levels use the no-argument constructor.
                        if (Build.VERSION.SDK_INT >= 31) {
                            mediaRecorder = MediaRecorderFactory.create((Context) recorderHolder.context);
                        } else {
                            mediaRecorder = new MediaRecorder();
                        }
                        // MediaRecorder needs this order: source, output format, encoder and its
                        // settings, output file, prepare, start. An out-of-order call throws and
                        // lands in the catch. Settings are 22050 Hz, one channel, 32000 bits per
                        // second and at most 60500 ms.
                        mediaRecorder.setAudioSource(1);
                        mediaRecorder.setOutputFormat(2);
                        mediaRecorder.setAudioEncoder(3);
                        mediaRecorder.setAudioSamplingRate(22050);
                        mediaRecorder.setAudioChannels(1);
                        mediaRecorder.setAudioEncodingBitRate(32000);
                        mediaRecorder.setMaxDuration(60500);
                        mediaRecorder.setOutputFile(recorderHolder.getFile().getAbsolutePath());
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        // The recorder is stored in the holder only after start has succeeded.
                        recorderHolder.recorder = mediaRecorder;
                        outcome = Boolean.TRUE;
                    } catch (Throwable th) {
                        // Any throwable, including one from prepare or start, becomes a Failure
                        // value instead of escaping.
                        outcome = new Failure(th);
                    }
                    // On failure, whatever recorder the holder still references is released and
                    // cleared, and the outcome becomes FALSE. This also keeps the Boolean cast
                    // below from meeting a Failure.
                    Throwable failure = FailureChecks.exceptionOrNull(outcome);
                    if (failure != null) {
                        MediaRecorder previousRecorder = (MediaRecorder) recorderHolder.recorder;
                        if (previousRecorder != null) {
                            previousRecorder.release();
                        }
                        recorderHolder.recorder = null;
                        outcome = Boolean.FALSE;
                    }
                    // On success the recording state is reset: startTime gets the seconds read
                    // earlier, the timer goes to 0, samples are cleared, paused becomes false and
                    // recording true.
                    if (((Boolean) outcome).booleanValue()) {
                        voiceRecording.startTime = longValue;
                        voiceRecording.timer.set(0);
                        voiceRecording.samples.clear();
                        voiceRecording.paused.setValue(Boolean.FALSE);
                        voiceRecording.recording.setValue(Boolean.TRUE);
                        valueOf = Boolean.TRUE;
                    } else {
                        valueOf = Boolean.FALSE;
                    }
                }
                return valueOf;
        }
    }
}
