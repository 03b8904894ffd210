/*
 * Wraps an okio BufferedSource as an AutoCloseable body. Closing the body closes the source.
 * Equality, hash and text all delegate to the source.
 */
package unnamed;

import java.io.IOException;
import okio.BufferedSource;

public final class SourceResponseBody implements AutoCloseable {
    public final BufferedSource source;

    public SourceResponseBody(BufferedSource source) {
        this.source = source;
    }

    @Override // java.lang.AutoCloseable
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or any other type is never equal.
        if (!(obj instanceof SourceResponseBody)) {
            return false;
        }
        return this.source.equals(((SourceResponseBody) obj).source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "SourceResponseBody(source=" + this.source + ")";
    }
}
