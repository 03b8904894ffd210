/*
 * Holds the dependencies of a player session and coordinates its release and its progress reads.
 * release runs a handshake: under releaseLock it returns if the session is already released;
 * otherwise it prepares and posts a message with what 4 and arg1 1 to the handler's target. It
 * then blocks on releaseCondition outside the lock, resets it and rethrows any recorded
 * releaseError. readState reads progressState under progressLock and copies progress to the caller
 * only in state 2.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;

public final class PlayerSessionManager {
    public final Context context;
    public final SessionConfig config;
    public final SessionDispatcher dispatcher;
    public final SessionEventSink eventSink;
    public final SessionStorage storage;
    public final NetworkMonitor networkMonitor;
    public final SessionClock clock;
    public final SessionLogger logger;
    public final SessionAnalytics analytics;
    public final MessageHandler tracker;
    public final LogSessionId logSessionId;
    public final boolean isEnabled;
    public final SessionListener listener;
    public final String sessionId;
    public final SessionLock lock;
    public final SessionStateHolder stateHolder;
    /**
     * Nullable: while it is null, release does nothing and readState returns 0.
     */
    public PlayerSession session;

    public PlayerSessionManager(
            final Context context,
            final SessionConfig config,
            final SessionDispatcher dispatcher,
            final SessionEventSink eventSink,
            final SessionStorage storage,
            final NetworkMonitor networkMonitor,
            final SessionClock clock,
            final SessionLogger logger,
            final SessionAnalytics analytics,
            final MessageHandler tracker,
            final LogSessionId logSessionId,
            final boolean isEnabled,
            final SessionListener listener,
            final String sessionId) {
        this.context = context;
        this.config = config;
        this.dispatcher = dispatcher;
        this.eventSink = eventSink;
        this.storage = storage;
        this.networkMonitor = networkMonitor;
        this.clock = clock;
        this.logger = logger;
        this.analytics = analytics;
        this.tracker = tracker;
        this.logSessionId = logSessionId;
        this.listener = listener;
        this.sessionId = sessionId;
        this.isEnabled = isEnabled;
        this.lock = new SessionLock();
        this.stateHolder = new SessionStateHolder(this, (byte) 9);
    }

    public final void release() {
        final PlayerSession session = this.session;
        if (session != null) {
            synchronized (session.releaseLock) {
                // An already-released session returns at once, without posting a message or
                // waiting.
                if (session.released) {
                    return;
                }
                session.prepareRelease();
                final MessageHandler handler = session.handler;
                final PendingMessage message = MessageHandler.newMessage();
                message.message = handler.target.obtainMessage(4, 1, 0, null);
                message.send();
            }
            // The wait happens after the synchronized block, so this thread does not hold
            // releaseLock while blocked; reset rearms the condition for the next await.
            session.releaseCondition.await();
            session.releaseCondition.reset();
            // A failure recorded during release is rethrown on the calling thread after the wait.
            final RuntimeException error = session.releaseError;
            if (error != null) {
                throw error;
            }
        }
    }

    public final int readState(ProgressResult linkedText) {
        final PlayerSession session = this.session;
        if (session == null) {
            return 0;
        }
        int state;
        synchronized (session.progressLock) {
            state = session.progressState;
            // For any other state, linkedText is left as it was; for example, state 1 returns 1
            // and leaves progress untouched.
            if (state == 2) {
                linkedText.progress = session.progress;
            }
        }
        return state;
    }
}
