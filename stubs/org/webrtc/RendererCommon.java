// Stands in for org.webrtc.RendererCommon (WebRTC Android SDK, native): the renderer's event listener type.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {}
}
