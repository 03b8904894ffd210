package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;

/** media3 DefaultTrackSelector's spatializer wrapper (private there): the device's Spatializer (API 32) and whether it can spatialize at all. */
public final class SpatializerHolder {
    public final boolean supported;
    public final Object spatializer;

    public SpatializerHolder(Context context) {
        Spatializer found = null;
        if (Build.VERSION.SDK_INT >= 32) {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            found = manager == null ? null : manager.getSpatializer();
        }
        this.spatializer = found;
        this.supported = found != null && found.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
    }
}
