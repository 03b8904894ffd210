/*
 * Executor that runs each command at once on the calling thread when mode is 0; with any other
 * mode, execute returns without running the command.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
    public final byte mode;

    public ImmediateExecutor(byte mode) {
        this.mode = mode;
    }

    private final void discard(Runnable runnable) {}

    @Override
    public final void execute(Runnable command) {
        if (this.mode != 0) {
            return;
        }
        command.run();
    }
}
