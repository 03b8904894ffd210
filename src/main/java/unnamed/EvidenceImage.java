/*
 * Pairs a MIME type with raw bytes. equals, hashCode and toString use the array's contents rather
 * than its identity, so two instances holding equal bytes compare equal.
 */
package unnamed;

import java.util.Arrays;

public final class EvidenceImage {
    public final String mimeType;
    public final byte[] bytes;

    public EvidenceImage(String mimeType, byte[] bytes) {
        this.mimeType = mimeType;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object other) {
        boolean ret;
        if (other instanceof EvidenceImage) {
            EvidenceImage typedOther = (EvidenceImage) other;
            ret = mimeType.equals(typedOther.mimeType) && Arrays.equals(bytes, typedOther.bytes);
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, matching equals, so equal instances hash alike.
        return Arrays.hashCode(bytes) + 31 * mimeType.hashCode();
    }

    @Override
    public final String toString() {
        String bytesString = Arrays.toString(bytes);
        return StringFormat.format("EvidenceImage(mimeType=", mimeType, ", bytes=", bytesString, ")");
    }
}
