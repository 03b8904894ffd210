/*
 * Reads strings from the composition's LocalResources and draws a Spacer through the unwrapped
 * composer.
 */
package unnamed;

import android.content.res.Resources;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Holds shrunk Compose statics: R = stringResource(id), S = stringResource(id, args), b = Spacer(modifier). */
public final class w82 {
    private w82() {}

    public static String R(int id, Composer composer) {
        return resources(composer).getString(id);
    }

    public static String S(int id, Object[] args, Composer composer) {
        return resources(composer).getString(id, args);
    }

    public static void b(Composer composer, androidx.compose.ui.Modifier modifier) {
        SpacerKt.Spacer(Modifier.real(modifier), composer.real, 0);
    }

    static Resources resources(Composer composer) {
        return (Resources) composer.real.consume(AndroidCompositionLocals_androidKt.getLocalResources());
    }
}
