package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * okio.Buffer under the code's name: the bytes live in a real okio Buffer, and size (a field the code
 * reads) follows it after every write and read.
 */
public final class Buffer {
    public final okio.Buffer real = new okio.Buffer();
    public long size;

    private Buffer synced() {
        size = real.size();
        return this;
    }

    /** Moves byteCount bytes from source to this buffer. */
    public void write(long byteCount, Buffer source) {
        real.write(source.real, byteCount);
        source.synced();
        synced();
    }

    public int write(ByteBuffer source) {
        try {
            int written = real.write(source);
            synced();
            return written;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Buffer writeByteString(ByteString byteString) {
        real.write(byteString.real);
        return synced();
    }

    public Buffer writeByte(int b) {
        real.writeByte(b);
        return synced();
    }

    public Buffer writeDecimalInt(int value) {
        real.writeDecimalLong(value);
        return synced();
    }

    public Buffer writeDecimalLong(long value) {
        real.writeDecimalLong(value);
        return synced();
    }

    public Buffer writeUtf8(String string) {
        real.writeUtf8(string);
        return synced();
    }

    public long completeSegmentByteCount() {
        return real.completeSegmentByteCount();
    }
}
