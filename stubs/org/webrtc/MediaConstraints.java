// Stands in for org.webrtc.MediaConstraints (WebRTC Android SDK): no constraints are set by the code.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class MediaConstraints {}
