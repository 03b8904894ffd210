// Stands in for org.webrtc.SurfaceTextureHelper (WebRTC Android SDK; a GPU texture for camera frames).
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) { return new SurfaceTextureHelper(); }
    public void dispose() {}

    /** Hands a frame of the texture on (the stand-in's texture delivers none). */
    public static void f(SurfaceTextureHelper helper, android.graphics.SurfaceTexture texture) {}
}
