/*
 * Base for parsed message values: parseFrom copies the bytes and reads one value from them through
 * an mt7 reader with bn7.c, and cast narrows a value to a requested subtype or throws kt7.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class MessageValue implements Comparable {
    public static int extractWireType(byte header) {
        // Takes the top three bits of the header: (byte) -128 sign-extends to -128, shifts to -4,
        // and & 7 leaves 4, which getWireType returns by default.
        return header >> 5 & 7;
    }

    public static MessageValue parseFrom(byte... bytes) throws gt7 {
        bytes.getClass();
        byte[] copy = Arrays.copyOf(bytes, bytes.length);
        ByteArrayInputStream stream = new ByteArrayInputStream(copy);
        mt7 reader = new mt7(stream);

        try {
            return bn7.c(reader);
        } finally {
            try {
                // Close runs even if bn7.c throws, and an IOException from close is dropped so the
                // parse result still returns.
                reader.close();
            } catch (IOException e) {
            }
        }
    }

    public int getSerializedSize() {
        return 0;
    }

    public int getWireType() {
        return extractWireType((byte) -128);
    }

    public final MessageValue cast(Class type) throws kt7 {
        if (!type.isInstance(this)) {
            throw new kt7("Expected a " + type.getName() + " value, but got " + this.getClass().getName());
        }
        return (MessageValue) type.cast(this);
    }
}
