/*
 * Builds, once at class load, a lookup from DOM error names to the factory used for each, kept in
 * insertion order with UNKNOWN_ERR first.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class DomErrorCodes {
    /**
     * Holds 12 entries; a name that is not listed has no entry, so get returns null for it.
     */
    public static final LinkedHashMap codesByName;

    static {
        Couple[] pairs = new Couple[12];
        pairs[0] = new Couple(DomErrorName.UNKNOWN_ERR, new DomErrorFactory((byte) 26));
        pairs[1] = new Couple(DomErrorName.ABORT_ERR, new DomErrorFactory((byte) 0));
        pairs[2] = new Couple(DomErrorName.ATTESTATION_NOT_PRIVATE_ERR, new DomErrorFactory((byte) 16));
        pairs[3] = new Couple(DomErrorName.CONSTRAINT_ERR, new DomErrorFactory((byte) 1));
        pairs[4] = new Couple(DomErrorName.DATA_ERR, new DomErrorFactory((byte) 3));
        pairs[5] = new Couple(DomErrorName.INVALID_STATE_ERR, new DomErrorFactory((byte) 10));
        pairs[6] = new Couple(DomErrorName.ENCODING_ERR, new DomErrorFactory((byte) 4));
        pairs[7] = new Couple(DomErrorName.NETWORK_ERR, new DomErrorFactory((byte) 12));
        pairs[8] = new Couple(DomErrorName.NOT_ALLOWED_ERR, new DomErrorFactory((byte) 14));
        pairs[9] = new Couple(DomErrorName.NOT_SUPPORTED_ERR, new DomErrorFactory((byte) 17));
        pairs[10] = new Couple(DomErrorName.SECURITY_ERR, new DomErrorFactory((byte) 22));
        pairs[11] = new Couple(DomErrorName.TIMEOUT_ERR, new DomErrorFactory((byte) 24));
        // The capacity comes from MapCapacity.forSize for the 12 pairs, and putAll adds them in
        // array order, which is the order iteration later follows.
        LinkedHashMap map = new LinkedHashMap<>(MapCapacity.forSize(12));
        MapUtils.putAll(map, pairs);
        codesByName = map;
    }
}
