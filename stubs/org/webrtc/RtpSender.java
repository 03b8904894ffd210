// Stands in for org.webrtc.RtpSender (WebRTC Android SDK): holds the parameters last set.
package org.webrtc;

public class RtpSender {
    private RtpParameters parameters = new RtpParameters();

    public RtpParameters getParameters() { return parameters; }
    public boolean setParameters(RtpParameters parameters) { this.parameters = parameters; return true; }
}
