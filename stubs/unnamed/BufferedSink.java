/*
 * Declares just three okio methods.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

/** okio.BufferedSink as RealBufferedSink implements it. */
public interface BufferedSink extends Sink, WritableByteChannel {
    OutputStream outputStream();

    BufferedSink writeByte(int b);

    BufferedSink writeUtf8(String string);
}
