/*
 * Runs one deferred action when newValue is called, but only if shouldRun was set at construction.
 * Mode 0 calls newValue on a target ValueProvider, and any other mode completes the target host's
 * pending task with Unit. Either way the result is Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class ModeValueProvider implements ValueProvider {
    public final byte mode;
    public final boolean shouldRun;
    public final Object target;

    public ModeValueProvider(byte mode, Object target, boolean shouldRun) {
        this.mode = mode;
        this.shouldRun = shouldRun;
        this.target = target;
    }

    @Override
    public final Object newValue() {
        byte currentMode = this.mode;
        Unit result = Unit.INSTANCE;

        Object targetObj = this.target;
        boolean localShouldRun = this.shouldRun;

        switch (currentMode) {
            case 0:
                return this.newValue0(result, (ValueProvider) targetObj, localShouldRun);
            default:
                // target must match the type the mode expects, or the cast throws
                // ClassCastException.
                return this.newValue1(result, (PendingHost) targetObj, localShouldRun);
        }
    }

    public Unit newValue0(Unit result, ValueProvider provider, boolean run) {
        if (run) {
            provider.newValue();
        }

        return result;
    }

    public Unit newValue1(Unit result, PendingHost host, boolean run) {
        if (run) {
            PendingTask pending = host.getPending();
            // A null pending task is skipped. A non-null one must be a PendingTaskImpl, or the
            // cast fails.
            if (pending != null) {
                PendingTaskImpl task = (PendingTaskImpl) pending;
                task.complete(result);
            }
        }

        return result;
    }
}
