/*
 * Each of the seven companion fields holds the same Modifier.EMPTY instance, the empty modifier.
 */
package unnamed

/** The Modifier companion ([Modifier.EMPTY]) under the name Modifier2. */
interface Modifier2 : Modifier3 {
    companion object {
        @JvmField val INSTANCE: Modifier2 = Modifier.EMPTY
        @JvmField val EMPTY: Modifier2 = Modifier.EMPTY
        @JvmField val DEFAULT: Modifier2 = Modifier.EMPTY
        @JvmField val base: Modifier2 = Modifier.EMPTY
        @JvmField val empty: Modifier2 = Modifier.EMPTY
        @JvmField val instance: Modifier2 = Modifier.EMPTY
        @JvmField val Modifier2: Modifier2 = Modifier.EMPTY
    }
}
