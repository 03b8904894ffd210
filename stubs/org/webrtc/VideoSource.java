// Stands in for org.webrtc.VideoSource (WebRTC Android SDK, native): its capturer observer drops frames.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver observer = new CapturerObserver() {};

    public CapturerObserver getCapturerObserver() { return observer; }
    public void dispose() {}
}
