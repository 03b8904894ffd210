package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/** okio.Sink in the argument order the code calls it with (byteCount first). */
public interface Sink extends Closeable, Flushable {
    void write(long byteCount, Buffer source);

    @Override
    void flush();

    @Override
    void close();

    /** The code's Timeout (the tree has one class under that name). */
    Timeout timeout();
}
