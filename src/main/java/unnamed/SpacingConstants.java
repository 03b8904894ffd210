/*
 * Shared h27 built once from 15 and sq1.b.
 */
package unnamed;

public abstract class SpacingConstants {
    public static final h27 defaultSpacing = new h27(15, sq1.b);
}
