// Stands in for org.webrtc.SurfaceTextureHelper (WebRTC Android SDK; a GPU texture for camera frames).
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) { return new SurfaceTextureHelper(); }
    public void dispose() {}

    /** Hands a frame of the texture on (the stand-in's texture delivers none). */
    public static void f(SurfaceTextureHelper helper, android.graphics.SurfaceTexture texture) {}
}
