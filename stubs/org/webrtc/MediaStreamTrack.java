// Stands in for the WebRTC Android SDK (org.webrtc, a native library for a device): a track is a
// flag that says whether it is enabled.
package org.webrtc;

public class MediaStreamTrack {
    private boolean enabled = true;

    MediaStreamTrack(String id) {}

    public boolean enabled() { return enabled; }
    public boolean setEnabled(boolean enable) { enabled = enable; return true; }
}
