package unnamed;

import androidx.media3.common.util.Util;

/** media3's Util: the PCM helpers PcmConverter calls. */
public final class AudioUtils {
    private AudioUtils() {}

    public static boolean isLinearPcm(int encoding) {
        return Util.isEncodingLinearPcm(encoding);
    }

    public static float constrain(float value, float min, float max) {
        return Util.constrainValue(value, min, max);
    }
}
