/*
 * Keeps playback parameters, the current position and the window index, and pushes them to
 * frameController whenever they change. Parameters live in an ia2 that is copied into a builder
 * with a(), edited and rebuilt, and notifyPlaybackChanged then forwards window, position and
 * parameters. Positions come from a timeline of queued entries, which onPositionReset consumes and
 * resetPlaybackState drains. Listeners are notified by posting tasks to each listener's own
 * executor, and -9223372036854775807 marks unset times throughout.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Surface;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class VideoPlaybackController implements qc7 {
   public static final z11 DEFAULT_CONFIG = new z11((byte)1);
   public final Context context;
   public so0 timeline;
   public final m76 eventBus;
   public final SparseArray surfaceMap;
   public final in5 clock;
   public final me5 policy;
   public final boolean hasVideoTrack;
   public final zp6 bandwidthMeter;
   public final long maxPositionUs;
   public final jc7 listenerSet;
   public final wd1 frameController;
   public final h05 eventListener;
   public final CopyOnWriteArraySet listeners;
   public ia2 playbackParams;
   /**
    * Set once a position reaches deadlineUs, and cleared only by a full reset.
    */
   public boolean isSeekPending;
   public rc7 renderer;
   public xb7 mediaSource;
   public long positionUs;
   public long durationUs;
   public long deadlineUs;
   public int currentWindowIndex;
   public int videoTrackIndex;
   public cq6 trackSelector;
   public Pair lastSizePair;
   public byte playbackState;
   /**
    * resetPlaybackState raises this, and while it is above zero onPositionReset ignores every
    * call.
    */
   public int seekDepth;
   public int pendingSeekCount;

   public VideoPlaybackController(i05 builder) {
      this.context = builder.a;
      this.timeline = new so0();
      m76 bus = builder.c;
      bus.getClass();
      this.eventBus = bus;
      this.surfaceMap = new SparseArray();
      m72 effects = ev2.r;
      this.clock = in5.u;
      this.policy = me5.K;
      this.hasVideoTrack = builder.d;
      this.bandwidthMeter = builder.e;
      long offset = builder.g;
      long maxPosition;
      // The unset marker is kept instead of negated, since negating it would give the maximum
      // long. For example, an offset of 1000 gives -1000.
      if (offset != -9223372036854775807L) {
         maxPosition = -offset;
      } else {
         maxPosition = -9223372036854775807L;
      }

      this.maxPositionUs = maxPosition;
      this.listenerSet = builder.h;
      this.frameController = new wd1(builder.b, this.listenerSet, this.bandwidthMeter);
      this.eventListener = new h05(this);
      this.listeners = new CopyOnWriteArraySet();
      ha2 paramsBuilder = new ha2();
      this.playbackParams = new ia2(paramsBuilder);
      this.positionUs = -9223372036854775807L;
      this.durationUs = -9223372036854775807L;
      this.deadlineUs = -9223372036854775807L;
      this.videoTrackIndex = -1;
      this.playbackState = 0;
   }

   @Override
   public final void setVideoSize(int width, int height) {
      ha2 paramsBuilder = this.playbackParams.a();
      paramsBuilder.v = width;
      paramsBuilder.w = height;
      this.playbackParams = new ia2(paramsBuilder);
      this.notifyPlaybackChanged();
   }

   @Override
   public final void onPositionReset(long timeUs, boolean forced) {
      if (this.seekDepth <= 0) {
         Iterator iterator = this.listeners.iterator();

         while(true) {
            if (iterator.hasNext()) {
               l05 listener = (l05)iterator.next();
               kd7 sink = listener.h;
               // Each listener hears of the reset on its own executor before any state here
               // changes.
               listener.i.execute(new k05(sink, (byte)2));
               continue;
            }

            // A forced reset only hands timeUs to mediaSource, if one is set, and skips the
            // timeline, frame controller and deadline handling.
            if (forced) {
               if (this.mediaSource != null) {
                  this.mediaSource.d(timeUs, -9223372036854775807L, this.playbackParams, null);
               }
               break;
            }

            this.durationUs = timeUs;
            // When timeline.z(timeUs) returns an entry, its a and b become the position and window
            // index and are pushed on.
            n05 entry = (n05)this.timeline.z(timeUs);
            if (entry != null) {
               this.positionUs = entry.a;
               this.currentWindowIndex = entry.b;
               this.notifyPlaybackChanged();
            }

            h05 listener = this.eventListener;
            wd1 controller = this.frameController;
            controller.f(timeUs, listener);
            // Example: with deadlineUs 5000, a time of 5000 or more calls c() and sets
            // isSeekPending, and an unset deadline never does.
            if (this.deadlineUs != -9223372036854775807L && timeUs >= this.deadlineUs) {
               controller.c();
               this.isSeekPending = true;
            }
            break;
         }
      }

   }

   @Override
   public final void onMetadataChanged(yb7 metadata) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         l05 listener = (l05)iterator.next();
         kd7 sink = listener.h;
         listener.i.execute(new pg(listener, sink, metadata, (byte)24));
      }

   }

   @Override
   public final void onSeekPositionUpdated(long timeUs) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         l05 listener = (l05)iterator.next();
         listener.getClass();
      }

   }

   public final void resetPlaybackState(boolean fullReset) {
      // Only playbackState 1 does anything here; any other state makes the call a no-op.
      if (this.playbackState == 1) {
         ++this.seekDepth;
         this.frameController.o(fullReset);

         // Drop all queued entries except the last one
         while(this.timeline.G() > 1) {
            this.timeline.y();
         }

         // The entry left by the loop is taken as well, and its position and window become
         // current.
         if (this.timeline.G() == 1) {
            n05 entry = (n05)this.timeline.y();
            entry.getClass();
            this.positionUs = entry.a;
            this.currentWindowIndex = entry.b;
            this.notifyPlaybackChanged();
         }

         this.durationUs = -9223372036854775807L;
         // A partial reset keeps the deadline and pending flag, so a deadline set before it still
         // applies.
         if (fullReset) {
            this.deadlineUs = -9223372036854775807L;
            this.isSeekPending = false;
         }

         cq6 selector = this.trackSelector;
         // trackSelector must be set before a reset in state 1, or getClass throws
         // NullPointerException.
         selector.getClass();
         selector.e(new k92(this, (byte)7));
      }

   }

   @Override
   public final void setPlaybackSpeed(float speed) {
      ha2 paramsBuilder = this.playbackParams.a();
      paramsBuilder.a(speed);
      this.playbackParams = new ia2(paramsBuilder);
      this.notifyPlaybackChanged();
   }

   public final void setVideoSurface(Surface surface, int width, int height) {
      rc7 output = this.renderer;
      // Nothing happens without a renderer; a null surface clears the renderer output and calls
      // the controller's l() instead of passing a size.
      if (output != null) {
         wd1 controller = this.frameController;
         if (surface != null) {
            mo6 surfaceInfo = new mo6(surface, width, height, 0, false);
            output.q(surfaceInfo);
            controller.u(surface, new e86(width, height));
         } else {
            output.q(null);
            controller.l();
         }

      }
   }

   public final void notifyPlaybackChanged() {
      ia2 params = this.playbackParams;
      long position = this.positionUs;
      int windowIndex = this.currentWindowIndex;
      m72 effects = ev2.r;
      in5 defaultClock = in5.u;
      // Position and window are read at call time, so callers must update them before calling.
      this.frameController.v(windowIndex, position, params, defaultClock);
   }
}
