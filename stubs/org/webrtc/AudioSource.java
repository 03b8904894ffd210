// Stands in for org.webrtc.AudioSource (WebRTC Android SDK, native).
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class AudioSource {}
