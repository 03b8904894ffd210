// Stands in for org.webrtc.EglBase (WebRTC Android SDK; an EGL context of the device's GPU).
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public interface EglBase {
    interface Context {}

    static EglBase create() { return new EglBase() {}; }

    default Context getEglBaseContext() { return new Context() {}; }
}
