package unnamed;

import java.util.Arrays;

public class Broadcaster {
    public static void broadcastPrimary(Object... objArr) {
        // Each registry entry gets a fresh copy of the arguments, so no call sees changes made to
        // another's array. An empty registry does nothing.
        for (Broadcaster broadcaster : LogForest.INSTANCE.getTreeArray()) {
            Object[] objArrCopyOf = Arrays.copyOf(objArr, objArr.length);
            broadcaster.getClass();
            broadcaster.primary(objArrCopyOf);
        }
    }

    public static void broadcastSecondary(Object... objArr) {
        for (Broadcaster broadcaster : LogForest.INSTANCE.getTreeArray()) {
            Object[] objArrCopyOf = Arrays.copyOf(objArr, objArr.length);
            broadcaster.getClass();
            broadcaster.secondary(objArrCopyOf);
        }
    }

    /** This entry's copy of a primary broadcast; a planted subclass acts on it. */
    public void primary(Object... objArr) {}

    /** This entry's copy of a secondary broadcast. */
    public void secondary(Object... objArr) {}
}
