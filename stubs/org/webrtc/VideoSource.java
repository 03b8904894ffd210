// Stands in for org.webrtc.VideoSource (WebRTC Android SDK, native): its capturer observer drops frames.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver observer = new CapturerObserver() {};

    public CapturerObserver getCapturerObserver() { return observer; }
}
