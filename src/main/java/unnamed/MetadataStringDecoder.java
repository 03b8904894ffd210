package unnamed;

/**
 * Decodes byte arrays stored as string parts, either one byte per character
 * or packed seven bits per character.
 */
public abstract class MetadataStringDecoder {
    static {
        String str = null;
        try {
            str = System.getProperty("kotlin.jvm.serialization.use8to7");
        } catch (SecurityException unused) {
        }
        "true".equals(str);
    }

    public static byte[] decode(String[] parts) {
        int nextShift;
        if (!(parts.length <= 0 || parts[0].isEmpty() || parts[0].charAt(0) != 0)) {
            // A leading '\0' marks parts that hold the bytes unchanged.
            String[] rawParts = (String[]) parts.clone();
            rawParts[0] = rawParts[0].substring(1);
            int rawCount = rawParts.length;
            int rawLength = 0;
            for (int p = 0; p < rawCount; p++) {
                rawLength += rawParts[p].length();
            }
            byte[] rawBytes = new byte[rawLength];
            int rawPartCount = rawParts.length;
            int rawPos = 0;
            for (int p = 0; p < rawPartCount; p++) {
                String str = rawParts[p];
                int partLength = str.length();
                for (int c = 0; c < partLength; c++) {
                    rawBytes[rawPos] = (byte) str.charAt(c);
                    rawPos++;
                }
            }
            return rawBytes;
        }
        if (!(parts.length <= 0 || parts[0].isEmpty() || parts[0].charAt(0) != 65535)) {
            parts = (String[]) parts.clone();
            parts[0] = parts[0].substring(1);
        }
        int partCount = parts.length;
        int total = 0;
        for (int p = 0; p < partCount; p++) {
            total += parts[p].length();
        }
        byte[] bytes = new byte[total];
        int partCount2 = parts.length;
        int pos = 0;
        for (int p = 0; p < partCount2; p++) {
            String str2 = parts[p];
            int partLength = str2.length();
            for (int c = 0; c < partLength; c++) {
                bytes[pos] = (byte) str2.charAt(c);
                pos++;
            }
        }
        for (int k = 0; k < total; k++) {
            bytes[k] = (byte) ((bytes[k] + 127) & 127);
        }
        // Every eight 7-bit values are packed into seven bytes.
        int outLength = (total * 7) / 8;
        byte[] out = new byte[outLength];
        int shift = 0;
        int index = 0;
        for (int k = 0; k < outLength; k++) {
            int next = index + 1;
            int low = (bytes[index] & 255) >>> shift;
            int nextBits = shift + 1;
            int high = bytes[next];
            out[k] = (byte) (low + ((high & ((1 << nextBits) - 1)) << ('\u0007' - shift)));
            if (shift == 6) {
                index = next + 1;
            } else {
                index = next;
            }
            if (shift == 6) {
                nextShift = 0;
            } else {
                nextShift = nextBits;
            }
            shift = nextShift;
        }
        return out;
    }
}
