// Stands in for org.webrtc.VideoDecoderFactory (WebRTC Android SDK, native codecs).
package org.webrtc;

public interface VideoDecoderFactory {}
