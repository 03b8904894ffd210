/*
 * Tuning values and state markers for a semaphore: the spin limit and the segment size are read
 * through SystemProps.getInt under kotlinx.coroutines property names, and four named symbols mark
 * cell states.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles = SystemProps.getInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");

    public static final NamedSymbol permitState = new NamedSymbol("PERMIT", (byte)2);
    public static final NamedSymbol takenState = new NamedSymbol("TAKEN", (byte)2);
    public static final NamedSymbol brokenState = new NamedSymbol("BROKEN", (byte)2);
    public static final NamedSymbol cancelledState = new NamedSymbol("CANCELLED", (byte)2);

    public static final int segmentSize = SystemProps.getInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
