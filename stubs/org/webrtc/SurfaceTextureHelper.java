// Stands in for org.webrtc.SurfaceTextureHelper (WebRTC Android SDK; a GPU texture for camera frames).
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) { return new SurfaceTextureHelper(); }
}
