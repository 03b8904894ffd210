/*
 * Holds the observable state of one audio player: the URL being played, a playing flag, and two
 * integer position holders. The MediaPlayer itself lives in the player field of the given
 * ExpressionBuilder. releasePlayer stops and frees that player and resets the URL, flag and seek
 * position. seekTo moves the player only when the request names the URL currently loaded.
 */
package unnamed;

import android.media.MediaPlayer;

public final class AudioPlayerController {
    public final VoiceController source;
    public final MutableValue currentUrl = JsonBuilders.mutableOf((String) null);
    public final MutableValue playingState = JsonBuilders.mutableOf(false);
    public final ChatStateHolder seekPosition = new ChatStateHolder(0);
    public final ChatStateHolder positionState = new ChatStateHolder(0);
    public final ExpressionBuilder playerHolder;
    public final CoroutineScope scope;

    public AudioPlayerController(ExpressionBuilder expressionBuilder, VoiceController voiceController, CoroutineScope coroutineScope) {
        // The getClass calls act as null checks, so a null controller or scope throws
        // NullPointerException here.
        voiceController.getClass();
        coroutineScope.getClass();
        this.playerHolder = expressionBuilder;
        this.source = voiceController;
        this.scope = coroutineScope;
    }

    public final String getCurrentUrl() {
        return (String) this.currentUrl.getValue();
    }

    public final int getPosition() {
        return this.positionState.get();
    }

    public final boolean isPlaying() {
        return ((Boolean) this.playingState.getValue()).booleanValue();
    }

    public final void releasePlayer() {
        ExpressionBuilder playerHolder = this.playerHolder;
        MediaPlayer player = (MediaPlayer) playerHolder.player;
        if (player != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException in states that do not allow it;
                // the error is ignored so release still runs.
                player.stop();
            } catch (Throwable ignored) {
            }
            player.release();
        }
        // Clearing the holder makes later seekTo calls find no player and skip the seek.
        playerHolder.player = null;
        this.playingState.setValue(Boolean.FALSE);
        this.seekPosition.set(0);
        this.currentUrl.setValue((String) null);
    }

    public final void seekTo(String str, float f, int i) {
        str.getClass();
        // A seek for any other URL, or while no URL is set, is dropped.
        if (StringUtils.areEqual(getCurrentUrl(), str)) {
            // The fraction is clamped to 0..1, scaled by i and truncated: f = 0.25 and i = 200000
            // give 50000, and f = 1.7 gives 200000.
            this.seekPosition.set((int) (CoreUtils.coerceFloat(f, 0.0f, 1.0f) * i));
            ExpressionBuilder playerHolder = this.playerHolder;
            int position = this.seekPosition.get();
            try {
                MediaPlayer player = (MediaPlayer) playerHolder.player;
                // Errors from seekTo are swallowed, and seekPosition keeps the requested value
                // even when the player did not move.
                if (player != null) {
                    player.seekTo(position);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
