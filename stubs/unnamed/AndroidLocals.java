/*
 * Compose's Android composition locals as static Object fields; context and CONTEXT alias
 * localContext.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Holds the Android composition locals (LocalContext, LocalResources, LocalConfiguration) under the name AndroidLocals. */
public final class AndroidLocals {
    private AndroidLocals() {}

    public static final Object localContext = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final Object context = localContext;
    public static final Object CONTEXT = localContext;
    public static final Object localResources = AndroidCompositionLocals_androidKt.getLocalResources();
    public static final Object view = AndroidCompositionLocals_androidKt.getLocalView();
    public static final Object LOCAL_CONFIGURATION = AndroidCompositionLocals_androidKt.getLocalConfiguration();
}
