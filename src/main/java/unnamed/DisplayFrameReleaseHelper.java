/*
 * Tracks vsync timing for the default display on the parent's fields: the frame period in
 * nanoseconds, taken from the refresh rate, and a recent Choreographer frame time. register starts
 * a display listener and a self-reposting frame callback. onDisplayChanged re-samples both values.
 * unregister stops both and resets the values to the unset sentinel Long.MIN_VALUE + 1.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class DisplayFrameReleaseHelper extends DisplayVsyncHelper implements Choreographer.FrameCallback {
   @Override
   public final void register() {
      this.displayManager.registerDisplayListener(this, HandlerUtils.createHandler(null));
      // Removing before posting keeps at most one pending callback, so repeated register calls
      // don't stack samples.
      this.choreographer.removeFrameCallback(this);
      this.choreographer.postFrameCallback(this);
      Display display = this.displayManager.getDisplay(0);
      long j = -9223372036854775807L;
      if (display != null) {
         // A 60 Hz display gives 1e9 / 60, which the cast truncates to 16,666,666 ns.
         double refreshRate = 1.0E9D / (double)display.getRefreshRate();
         j = (long)refreshRate;
      } else {
         AppLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
      }

      this.vsyncDurationNs = j;
   }

   @Override
   public final void unregister() {
      this.displayManager.unregisterDisplayListener(this);
      this.choreographer.removeFrameCallback(this);
      this.sampledVsyncTimeNs = -9223372036854775807L;
      this.vsyncDurationNs = -9223372036854775807L;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      this.sampledVsyncTimeNs = frameTimeNanos;
      this.choreographer.removeFrameCallback(this);
      // Re-posts itself with a 500 ms delay, so the sampled vsync time refreshes about twice a
      // second rather than every frame.
      this.choreographer.postFrameCallbackDelayed(this, 500L);
   }

   @Override
   public final void onDisplayChanged(int displayId) {
      // Only display 0, the default display, triggers a re-sample.
      if (displayId == 0) {
         this.choreographer.removeFrameCallback(this);
         this.choreographer.postFrameCallback(this);
         Display display = this.displayManager.getDisplay(0);
         long j = -9223372036854775807L;
         if (display != null) {
            double refreshRate = 1.0E9D / (double)display.getRefreshRate();
            j = (long)refreshRate;
         } else {
            AppLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
         }

         this.vsyncDurationNs = j;
      }

   }

   public DisplayFrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
      super(choreographer, displayManager);
   }
}
