package unnamed

import android.graphics.ImageDecoder

/** The API-28 call that ImageDownscaleListener hands its decoder to (an outlined framework call). */
object DecoderUtils {
    /** Decodes into a software bitmap, which a software Canvas and the JPEG encoder can read (as NearbyPostsHelper.decodeBitmap does). */
    @JvmStatic fun release(decoder: ImageDecoder) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
