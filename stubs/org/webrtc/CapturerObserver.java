// Stands in for org.webrtc.CapturerObserver (WebRTC Android SDK): where a capturer hands its frames.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public interface CapturerObserver {}
