/*
 * Static wrappers for two platform calls: creating a MediaRecorder through its Context-taking
 * constructor and reading the "android:text" value from a view translation response.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewTranslationUtils {
    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }
}
