package unnamed;

/** kotlin's ResultKt.throwOnFailure under the name ResultHelper (the same as {@link CoroutineResult#throwOnFailure}). */
public final class ResultHelper {
    private ResultHelper() {}

    public static void throwOnFailure(Object result) {
        CoroutineResult.throwOnFailure(result);
    }

    /** media3's MediaFormatUtil: the MediaFormat of a format (AssetLoaderVideoRenderer's decoder). */
    public static android.media.MediaFormat toMediaFormat(Format format) {
        return androidx.media3.common.util.MediaFormatUtil.createMediaFormatFromFormat(format.real);
    }

    /** Sets an int key unless the value is Format.NO_VALUE (MediaFormatUtil.maybeSetInteger). */
    public static void putOptionalInt(android.media.MediaFormat mediaFormat, String key, Integer value) {
        androidx.media3.common.util.MediaFormatUtil.maybeSetInteger(mediaFormat, key, value);
    }
}
