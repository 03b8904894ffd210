package unnamed;

import android.widget.Magnifier;

/** Stands in for Compose's PlatformMagnifierImpl: the platform magnifier that the factory built. */
public final class MagnifierWrapper implements MagnifierHandle {
    public final Magnifier magnifier;

    public MagnifierWrapper(Magnifier magnifier) {
        this.magnifier = magnifier;
    }
}
