/*
 * Keeps a string tag and, on API 31 and later, a wa2 whose r field starts as
 * LogSessionId.LOG_SESSION_ID_NONE. getLogSessionId returns that field under the instance lock.
 * Below API 31 platformSession is null, so its getClass call throws NullPointerException.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class LogSessionHolder {
    public static final LogSessionHolder PRELOAD;
    public final String sessionTag;
    public final wa2 platformSession;

    static {
        new LogSessionHolder("");
        PRELOAD = new LogSessionHolder("preload");
    }

    public LogSessionHolder(String str) {
        this.sessionTag = str;
        // LogSessionId exists only from API 31 on.
        wa2 holder;
        if (Build.VERSION.SDK_INT >= 31) {
            holder = new wa2((byte) 17, false);
            holder.r = LogSessionId.LOG_SESSION_ID_NONE;
        } else {
            holder = null;
        }
        this.platformSession = holder;
    }

    public final synchronized LogSessionId getLogSessionId() {
        wa2 session = this.platformSession;
        session.getClass();
        return (LogSessionId) session.r;
    }
}
