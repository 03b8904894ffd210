// Stands in for org.webrtc.VideoEncoderFactory (WebRTC Android SDK, native codecs).
package org.webrtc;

public interface VideoEncoderFactory {}
