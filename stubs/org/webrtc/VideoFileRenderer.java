// Stands in for WebRTC's VideoFileRenderer (a native media library): frames written to a Y4M stream on its file
// thread (TaskRunnable's default kind); the frame's rotation is not applied.
package org.webrtc;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class VideoFileRenderer {
    final OutputStream output;
    int frameCount;

    public VideoFileRenderer(OutputStream output) { this.output = output; }

    /** One frame: a FRAME record of its Y, U and V planes; the buffer is released. */
    public static void a(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        try {
            renderer.output.write("FRAME\n".getBytes(StandardCharsets.US_ASCII));
            for (ByteBuffer plane : new ByteBuffer[] {buffer.getDataY(), buffer.getDataU(), buffer.getDataV()}) {
                byte[] bytes = new byte[plane.remaining()];
                plane.duplicate().get(bytes);
                renderer.output.write(bytes);
            }
            renderer.frameCount++;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            buffer.release();
        }
    }
}
