package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/** okio's BufferedSink.outputStream() (kind 1): what is written goes through the sink's buffer to the sink. */
public final class BufferedSinkOutputStream extends OutputStream {
    public final BufferedSink sink;
    public final byte kind;

    public BufferedSinkOutputStream(BufferedSink sink, byte kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void write(int b) {
        sink.writeByte((byte) b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) throws IOException {
        sink.write(ByteBuffer.wrap(data, offset, byteCount));
    }

    /**
     * Flushes the sink even after close, whereas okio's stream does nothing when flushed once
     * closed.
     */
    @Override
    public void flush() throws IOException {
        sink.flush();
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }

    @Override
    public String toString() {
        return sink + ".outputStream()";
    }
}
