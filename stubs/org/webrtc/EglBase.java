// Stands in for org.webrtc.EglBase (WebRTC Android SDK; an EGL context of the device's GPU).
package org.webrtc;

public interface EglBase {
    interface Context {}

    static EglBase create() { return new EglBase() {}; }

    default Context getEglBaseContext() { return new Context() {}; }
}
