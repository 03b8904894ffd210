// Stands in for org.webrtc.SurfaceViewRenderer (WebRTC Android SDK, native): a plain SurfaceView; no frames are drawn here.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public SurfaceViewRenderer(Context context) { super(context); }

    public void release() {}

    /** Binds the renderer to the call's EGL context (nothing to draw with here). */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {}
}
