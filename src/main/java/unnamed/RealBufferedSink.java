/*
 * Buffers writes in memory and forwards them to an underlying Sink. Each write method appends to
 * the Buffer and then calls emitCompleteSegments, which pushes only whole segments downstream and
 * keeps any partial tail buffered. flush pushes everything and flushes the sink, and close pushes
 * the remainder, closes the sink and marks this instance closed. Once closed, the write, flush and
 * emit methods call Logger2.fail instead of touching the buffer.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
    /**
     * Once true it stays true; close sets it even when writing or closing the sink failed.
     */
    public boolean closed;
    public final Buffer buffer = new Buffer();
    public final Sink sink;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
    }

    @Override
    public final void write(long byteCount, Buffer source) {
        source.getClass();
        if (!this.closed) {
            this.buffer.write(byteCount, source);
            emitCompleteSegments();
            return;
        }
        Logger2.fail("closed");
    }

    public final long writeAllFrom(Source source) {
        source.getClass();
        long totalBytesRead = 0;
        while (true) {
            // Reads at most 8192 bytes per round into the buffer and forwards whole segments after
            // each read. The loop ends only when read returns -1, and the total counts every
            // round, so reads of 8192, 8192 and 100 return 16484.
            long read = source.read(8192L, this.buffer);
            if (read != -1) {
                totalBytesRead += read;
                emitCompleteSegments();
            } else {
                return totalBytesRead;
            }
        }
    }

    @Override
    public final void close() {
        Sink sink = this.sink;
        // A second close returns at once without touching the sink.
        if (this.closed) {
            return;
        }
        // The failure is kept rather than thrown so the sink is still closed when the final write
        // fails. Only the first failure is kept, and it is rethrown after closed is set.
        Throwable failure = null;
        try {
            Buffer buffer = this.buffer;
            long size = buffer.size;
            if (size > 0) {
                sink.write(size, buffer);
            }
            failure = null;
        } catch (Throwable e) {
            failure = e;
        }
        try {
            sink.close();
        } catch (Throwable e) {
            if (failure == null) {
                failure = e;
            }
        }
        this.closed = true;
        if (failure != null) {
            throw sneakyThrow(failure);
        }
    }

    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            Logger2.fail("closed");
            return null;
        }
        // Only bytes held in full segments are pushed; a trailing partial segment stays buffered
        // until more bytes arrive, or until flush or close.
        long completeSegmentByteCount = this.buffer.completeSegmentByteCount();
        if (completeSegmentByteCount > 0) {
            this.sink.write(completeSegmentByteCount, this.buffer);
        }
        return this;
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            long size = buffer.size;
            // Unlike emitCompleteSegments, this also writes the partial tail, then flushes the
            // sink so the data moves past it as well.
            if (size > 0) {
                this.sink.write(size, buffer);
            }
            this.sink.flush();
            return;
        }
        Logger2.fail("closed");
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final OutputStream outputStream() {
        return new BufferedSinkOutputStream(this, (byte) 1);
    }

    @Override
    public final Timeout timeout() {
        // The timeout is the wrapped sink's own, so callers tune the downstream sink directly.
        return this.sink.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    public final BufferedSink write(ByteString byteString) {
        byteString.getClass();
        if (!this.closed) {
            this.buffer.writeByteString(byteString);
            emitCompleteSegments();
            return this;
        }
        Logger2.fail("closed");
        return null;
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (!this.closed) {
            // Returns the number of bytes the buffer took from byteBuffer, not the number sent
            // downstream.
            int write = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            return write;
        }
        Logger2.fail("closed");
        return 0;
    }

    @Override
    public final BufferedSink writeByte(int i) {
        if (!this.closed) {
            this.buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        Logger2.fail("closed");
        return null;
    }

    public final BufferedSink writeDecimalInt(int i) {
        if (!this.closed) {
            this.buffer.writeDecimalInt(i);
            emitCompleteSegments();
            return this;
        }
        Logger2.fail("closed");
        return null;
    }

    public final BufferedSink writeDecimalLong(long value) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(value);
            emitCompleteSegments();
            return this;
        }
        Logger2.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeUtf8(String string) {
        string.getClass();
        if (!this.closed) {
            this.buffer.writeUtf8(string);
            emitCompleteSegments();
            return this;
        }
        Logger2.fail("closed");
        return null;
    }

    // Rethrows a checked throwable from a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
