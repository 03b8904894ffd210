// Stands in for org.webrtc.DefaultVideoDecoderFactory (WebRTC Android SDK, native codecs).
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context context) {}
}
