// Stands in for WebRTC's EglRenderer (a native rendering library; see README, Push, notifications and calls): its
// frame listeners. Removing one runs on the render thread, which counts the caller's latch down (TaskRunnable kind 5).
package org.webrtc;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public interface FrameListener { void onFrame(Bitmap frame); }

    final List<FrameListener> frameListeners = new ArrayList<>();

    /** removeFrameListener's part on the render thread. */
    public static void b(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        latch.countDown();
        renderer.frameListeners.remove(listener);
    }
}
