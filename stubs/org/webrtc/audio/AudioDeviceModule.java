// Stands in for org.webrtc.audio.AudioDeviceModule (WebRTC Android SDK; the device's microphone and speaker).
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc.audio;

public interface AudioDeviceModule {}
