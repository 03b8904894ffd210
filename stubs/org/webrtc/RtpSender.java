// Stands in for org.webrtc.RtpSender (WebRTC Android SDK): holds the parameters last set.
// A stand-in: the served stream-webrtc-android 1.1.3 needs its libjingle_peerconnection_so, an Android (bionic) library that does not load on this JVM.
package org.webrtc;

public class RtpSender {
    private RtpParameters parameters = new RtpParameters();

    public RtpParameters getParameters() { return parameters; }
    public boolean setParameters(RtpParameters parameters) { this.parameters = parameters; return true; }
}
