// Stands in for org.webrtc.VideoSink (WebRTC Android SDK, native): where a video track's frames go; no frames flow here.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public interface VideoSink {}
