package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class SchedulerReflection {
    // null when the method is not available on this runtime
    public static final Method removeOnCancelMethod;

    static {
        Method method;
        try {
            // Looked up reflectively so class loading never fails; any lookup error leaves the
            // field null.
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable th) {
            method = null;
        }
        removeOnCancelMethod = method;
    }
}
