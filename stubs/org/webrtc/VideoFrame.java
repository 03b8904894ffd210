// Stands in for WebRTC's VideoFrame (a native media library): an I420 buffer's planes.
package org.webrtc;

import java.nio.ByteBuffer;

public class VideoFrame {
    public interface I420Buffer {
        ByteBuffer getDataY();
        ByteBuffer getDataU();
        ByteBuffer getDataV();
        void release();
    }
}
