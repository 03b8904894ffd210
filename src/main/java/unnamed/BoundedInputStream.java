/*
 * Forwards every read, skip and close call to the wrapped stream unchanged, while available()
 * reports a large fixed count until some read returns -1. From that first end-of-stream result on,
 * available() reports 0 for the rest of the object's life, because nothing resets the count.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStream extends InputStream
{
    public final InputStream source;
    // Reported by available(); drops to 0 once the source reaches end of stream.
    public int availableBytes;
    
    public BoundedInputStream(final InputStream source) {
        this.source = source;
        // This is the starting count reported before end of stream; reads never lower it by the
        // bytes they consume.
        this.availableBytes = 1073741824;
    }
    
    @Override
    public final int available() {
        return this.availableBytes;
    }
    
    @Override
    public final void close() throws IOException {
        this.source.close();
    }
    
    @Override
    public final long skip(final long n) throws IOException {
        // Skipping passes straight through and leaves availableBytes as it was.
        return this.source.skip(n);
    }
    
    @Override
    public final int read() throws IOException {
        final int read = this.source.read();
        if (read == -1) {
            this.availableBytes = 0;
        }
        return read;
    }
    
    @Override
    public final int read(final byte[] array) throws IOException {
        final int read = this.source.read(array);
        if (read == -1) {
            this.availableBytes = 0;
        }
        return read;
    }
    
    @Override
    public final int read(final byte[] array, final int offset, final int length) throws IOException {
        final int read = this.source.read(array, offset, length);
        if (read == -1) {
            this.availableBytes = 0;
        }
        return read;
    }
}
