/*
 * Byte-tagged TextFieldHelper with a shared DEFAULT instance tagged 21.
 */
package unnamed;

public final class ByteTag2 extends TextFieldHelper {
    public static final ByteTag2 DEFAULT = new ByteTag2((byte) 21);

    public ByteTag2(byte b) {
        super(b);
    }
}
