// Stands in for org.webrtc.DefaultVideoEncoderFactory (WebRTC Android SDK, native codecs).
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context context, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {}
}
