// Stands in for org.webrtc.AudioTrack (WebRTC Android SDK, native).
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) { super(id); }
}
