/*
 * Builds the standard Base64 alphabet, A to Z, a to z, 0 to 9, then + and /, as bytes once at
 * class initialisation.
 */
package unnamed;

public abstract class Base64Alphabet {
	public static final byte[] STANDARD_ALPHABET;

    static {
		ByteStringFactory factory = ByteStringFactory.INSTANCE;
		STANDARD_ALPHABET = SupabaseAppRepository.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // URL-safe alphabet; its value is not kept.
        SupabaseAppRepository.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
	}
}
