// Stands in for org.webrtc.VideoTrack (WebRTC Android SDK, native): no frames flow here.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) { super(id); }
}
