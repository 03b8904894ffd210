/*
 * Routes every MediaPlayer error to the owner's handleError, ignoring the what and extra codes.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    
	public final VideoPlayerController owner;
	
	 public MediaErrorListener(VideoPlayerController owner) {
		 super();
		 this.owner = owner;
	 }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.owner.handleError();
        // Returning true marks the error as handled, so MediaPlayer does not then call its
        // completion listener.
        return true;
    }
}
