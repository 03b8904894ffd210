/*
 * Forwards player, controller and click events to the host view in playerView, which updates its
 * buffering indicator, error message, controller, subtitles, shutter and artwork. While an ad
 * plays with controllerHideDuringAds set, the play-state handlers hide the controller; otherwise
 * they let the host decide whether to show it. lastPeriodUid and the reused period object record
 * the period last seen with tracks, so a timeline change that keeps that period skips the
 * track-selection refresh.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;

// Listener for player, controller and click events of the player view.
public final class PlayerViewListener implements PlayerListener, View.OnClickListener, ControllerListener {
    public Object lastPeriodUid;
    public final CameraImageHost playerView;
    public final PeriodInfo period = new PeriodInfo();

    public PlayerViewListener(CameraImageHost playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        CameraImageHost playerView = this.playerView;
        // Surface sync runs only on API level 34, and only for a SurfaceView host with
        // surfaceSyncEnabled; the work is posted to the host's handler, not run inside this
        // callback.
        if (Build.VERSION.SDK_INT == 34) {
            View view = playerView.surfaceView;
            if ((view instanceof SurfaceView) && playerView.surfaceSyncEnabled) {
                SurfaceSyncHelper shutterBuilder = playerView.surfaceSyncHelper;
                shutterBuilder.getClass();
                Handler handler = playerView.handler;
                SurfaceView surfaceView = (SurfaceView) view;
                handler.post(new TaskRunnable(shutterBuilder, surfaceView, new SyncCallback(playerView, (byte) 9), (byte) 25));
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
        VideoDimensions currentVideoSize = VideoDimensions.UNKNOWN;
        // Unknown sizes are ignored, and the aspect ratio is updated only when a player exists and
        // its playback state is not 1.
        if (!videoSize.equals(currentVideoSize)) {
            CameraImageHost playerView = this.playerView;
            PlayerHandle player = playerView.player;
            if (player != null && ((PlayerEngine) player).getPlaybackState() != 1) {
                playerView.updateAspectRatio();
            }
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(int playWhenReady,
                                             boolean playWhenReadyChangeReason) {
        // Refreshes buffering first, then applies the ad rule; onPlaybackStateChanged does the
        // same and also refreshes the error message.
        playerView.updateBuffering();
        if (playerView.isPlayingAd() && playerView.controllerHideDuringAds) {
            ControllerView controller = playerView.controller;
            if (controller != null) {
                controller.hide();
            }
        } else {
            playerView.maybeShowController(false);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        playerView.updateBuffering();
        playerView.updateErrorMessage();
        if (playerView.isPlayingAd() && playerView.controllerHideDuringAds) {
            ControllerView controller = playerView.controller;
            if (controller != null) {
                controller.hide();
            }
        } else {
            playerView.maybeShowController(false);
        }
    }

    @Override
    public final void onCues(CueList cueGroup) {
        // Cues are dropped when the host has no subtitle view.
        if (playerView.subtitleView != null) {
            playerView.subtitleView.setCues(cueGroup.cues);
        }
    }

    @Override
    public final void onClick(View view) {
        playerView.toggleControllerVisibility();
    }

    @Override
    public final void onTimelineChanged(TrackInfo timeline) {
        CameraImageHost playerView = this.playerView;
        PlayerHandle player = playerView.player;
        player.getClass();
        PlayerBase player1 = (PlayerBase) player;
        // Without command 17 the timeline is taken as MediaTimeline.EMPTY.
        MediaTimeline timeline1 = player1.isCommandAvailable(17) ? ((PlayerEngine) player).getCurrentTimeline() : MediaTimeline.EMPTY;
        if (timeline1.isEmpty()) {
            this.lastPeriodUid = null;
        } else if (player1.isCommandAvailable(30) && !((PlayerEngine) player).getCurrentTracks().groups.isEmpty()) {
            this.lastPeriodUid = timeline1.getPeriod(((PlayerEngine) player).getCurrentPeriodIndex(), this.period, true).uid;
        } else if (this.lastPeriodUid != null) {
            // Without tracks, the remembered period is kept only while it is still in the timeline
            // and in the current media item's window; then the refresh is skipped. An index of -1
            // means it is gone, so the uid is cleared and selections refresh.
            int index = timeline1.getIndexOfPeriod(this.lastPeriodUid);
            if (index == -1 || ((PlayerEngine) player).getCurrentMediaItemIndex() != timeline1.getPeriod(index, this.period, false).windowIndex) {
                this.lastPeriodUid = null;
            } else {
                return;  // Same period is still playing.
            }
        }
        // Reached after an empty timeline, a newly recorded period, no remembered period, or a
        // remembered period that no longer matches.
        playerView.updateForCurrentTrackSelections(false);
    }

    @Override
    public final void onPositionDiscontinuity(int reason,
                                              PlaybackPosition oldPosition,
                                              PlaybackPosition newPosition) {
        CameraImageHost playerView = this.playerView;
        // A discontinuity can only hide the controller here, never show it.
        if (playerView.isPlayingAd() && playerView.controllerHideDuringAds) {
            ControllerView controller = playerView.controller;
            if (controller != null) {
                controller.hide();
            }
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        CameraImageHost playerView = this.playerView;
        // All of the first-frame handling needs a shutter view. An image track hides imageView;
        // otherwise artwork is shown.
        if (playerView.shutterView != null) {
            playerView.shutterView.setVisibility(View.INVISIBLE);
            if (playerView.isImageTrackSelected()) {
                if (playerView.imageView != null) {
                    playerView.imageView.setVisibility(View.INVISIBLE);
                }
            } else {
                playerView.showArtwork();
            }
        }
    }
}
