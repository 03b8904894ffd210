/*
 * Once the image header is decoded, passes the image's width, height and the value 1600 to
 * NearbyPostsHelper.scaleDimensions, sets the returned pair as the decoder's target size, then
 * hands the decoder to DecoderUtils.release.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageDownscaleListener implements ImageDecoder.OnHeaderDecodedListener {
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        imageDecoder.getClass();
        imageInfo.getClass();
        source.getClass();
        Couple scaleDimensions = NearbyPostsHelper.scaleDimensions(imageInfo.getSize().getWidth(), imageInfo.getSize().getHeight(), 1600);
        imageDecoder.setTargetSize(((Number) scaleDimensions.first).intValue(), ((Number) scaleDimensions.second).intValue());
        DecoderUtils.release(imageDecoder);
    }
}
