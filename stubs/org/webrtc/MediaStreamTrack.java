// Stands in for the WebRTC Android SDK (org.webrtc, a native library for a device): a track is a
// flag that says whether it is enabled.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class MediaStreamTrack {
    private boolean enabled = true;

    MediaStreamTrack(String id) {}

    public boolean enabled() { return enabled; }
    public boolean setEnabled(boolean enable) { enabled = enable; return true; }
}
