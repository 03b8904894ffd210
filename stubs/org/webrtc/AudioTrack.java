// Stands in for org.webrtc.AudioTrack (WebRTC Android SDK, native).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) { super(id); }
}
