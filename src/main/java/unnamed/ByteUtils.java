/*
 * Common byte and charset helpers, plus a class-load check that builds an empty ArrayInputReader
 * and sets a zero limit on it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteUtils {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /** A byte array of zero elements. */
    public static final byte[] EMPTY_BYTES = {};

    static {
        // The results of these lookups are not kept; if the empty reader throws
        // MalformedDataException, class loading fails with that exception wrapped in an
        // IllegalArgumentException.
        Charset.forName("US-ASCII");
        Charset.forName("ISO-8859-1");
        ByteBuffer.wrap(EMPTY_BYTES);
        try {
            new ArrayInputReader(EMPTY_BYTES, 0, 0, false).setLimit(0);
        } catch (MalformedDataException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void checkNotNull(Object obj, String message) {
        // Only a null object reaches the reporter; any other value returns without effect.
        if (obj == null) {
            ErrorReporter.reportNull(message);
        }
    }

    public static int hashLong(long i) {
        // XORs the high and low 32-bit halves, so 0x0000000100000002 becomes 0x0000000100000003
        // and truncates to 3.
        return (int) (i ^ (i >>> 32));
    }

    /** Guava's Ints.fromBytes: the four bytes big-endian as an int. */
    public static int packInt(byte b1, byte b2, byte b3, byte b4) {
        return com.google.common.primitives.Ints.fromBytes(b1, b2, b3, b4);
    }
}
