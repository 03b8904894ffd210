/*
 * Contract for a channel that starts a source-to-target sync at a time, cancels per target,
 * flushes, stops, releases, and accepts a config, listener and executor-bound callback.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface SyncChannel {
    void cancel(SyncTarget target);

    void flush();

    void release();

    void setCallback(Executor executor, SyncCallback callback);

    void setConfig(SyncConfig config);

    void setListener(SyncListener listener);

    void start(SyncSource source, SyncTarget target, long time);

    void stop();
}
