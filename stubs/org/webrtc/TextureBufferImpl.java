package org.webrtc;

/**
 * Stands in for WebRTC's TextureBufferImpl, a video frame held in a GL texture. WebRTC's native and GL
 * side can't run here, so its conversion to I420 ({@code b}, the body run on the converter's thread)
 * refuses.
 */
public class TextureBufferImpl {
    public static Object b(TextureBufferImpl buffer) {
        throw new UnsupportedOperationException("TextureBufferImpl: the I420 conversion needs GL, which is not here");
    }
}
