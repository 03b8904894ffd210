/*
 * Builds Android platform Magnifier instances wrapped in a MagnifierWrapper, and reports itself as
 * always enabled. With useTextDefault it uses the view's default magnifier and ignores every size
 * and style argument. Otherwise density converts the size, corner radius and elevation to pixels,
 * and only the specified values reach the Magnifier.Builder.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class PlatformMagnifierFactory implements TouchHandler {
    public static final PlatformMagnifierFactory INSTANCE = new PlatformMagnifierFactory();

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final MagnifierHandle handleTouch(View composeView, boolean useTextDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, Density density, float initialZoom) {
        if (useTextDefault) {
            return new MagnifierWrapper(new Magnifier(composeView));
        } else {
            long sizePx = density.toSizePx(size);
            float cornerRadiusPx = density.toPx(cornerRadius);
            float elevationPx = density.toPx(elevation);
            Magnifier.Builder builder = new Magnifier.Builder(composeView);
            // A packed NaN width and height marks an unspecified size.
            if (sizePx != 9205357640488583168L) {
                // The packed size holds the width's float bits in the high 32 bits and the
                // height's in the low 32. Each is rounded to whole pixels before setSize.
                float width = Float.intBitsToFloat((int) (sizePx >> 32));
                float height = Float.intBitsToFloat((int) (sizePx & 0xFFFFFFFFL));
                builder.setSize(Dimens.roundToInt(width), Dimens.roundToInt(height));
            }
            // Like the size, a NaN corner radius, elevation or zoom is skipped, so the builder
            // keeps its own default for that setting.
            if (!Float.isNaN(cornerRadiusPx)) builder.setCornerRadius(cornerRadiusPx);
            if (!Float.isNaN(elevationPx)) builder.setElevation(elevationPx);
            if (!Float.isNaN(initialZoom)) builder.setInitialZoom(initialZoom);
            builder.setClippingEnabled(clippingEnabled);
            Magnifier mag = builder.build();
            return new MagnifierWrapper(mag);
        }
    }
}
