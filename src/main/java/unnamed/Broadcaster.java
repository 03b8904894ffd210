package unnamed;

import java.util.Arrays;

public final class Broadcaster {
    public static void broadcastPrimary(Object... objArr) {
        // Each registry entry gets a fresh copy of the arguments, so no call sees changes made to
        // another's array. An empty registry does nothing.
        for (Broadcaster broadcaster : LogForest.INSTANCE.getTreeArray()) {
            Object[] objArrCopyOf = Arrays.copyOf(objArr, objArr.length);
            broadcaster.getClass();
            broadcastPrimary(objArrCopyOf);
        }
    }

    public static void broadcastSecondary(Object... objArr) {
        for (Broadcaster broadcaster : LogForest.INSTANCE.getTreeArray()) {
            Object[] objArrCopyOf = Arrays.copyOf(objArr, objArr.length);
            broadcaster.getClass();
            broadcastSecondary(objArrCopyOf);
        }
    }
}
