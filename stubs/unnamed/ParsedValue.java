package unnamed;

import java.util.Arrays;

/**
 * One CBOR item as Play's CBOR parser (bn7) returns it: its header byte, its encoding and its
 * decoded content (a Long, byte[], String, List or Map of values, Boolean, null, Float or Double).
 * Values order as canonical CBOR orders map keys: shorter encodings first, then bytewise.
 */
public final class ParsedValue extends MessageValue {
    private final byte header;
    public final byte[] encoded;
    public final Object content;

    public ParsedValue(byte header, byte[] encoded, Object content) {
        this.header = header;
        this.encoded = encoded;
        this.content = content;
    }

    @Override
    public int getWireType() {
        return extractWireType(header);
    }

    @Override
    public int getSerializedSize() {
        return encoded.length;
    }

    @Override
    public int compareTo(Object other) {
        byte[] theirs = ((ParsedValue) other).encoded;
        if (encoded.length != theirs.length) {
            return Integer.compare(encoded.length, theirs.length);
        }
        return Arrays.compareUnsigned(encoded, theirs);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParsedValue && Arrays.equals(encoded, ((ParsedValue) other).encoded);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encoded);
    }
}
