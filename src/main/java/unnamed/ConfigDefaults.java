/*
 * Holds one shared ByteTag built from the byte 10; interface fields are implicitly public, static
 * and final.
 */
package unnamed;

public interface ConfigDefaults {
    ByteTag defaultTag = new ByteTag((byte) 10);
}
