/*
 * Routes frame-available notifications from a SurfaceTexture by kind: kind 0 sets the target's q
 * flag to true, and any other kind hands the target and the texture to SurfaceTextureHelper.f.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import org.webrtc.SurfaceTextureHelper;

public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener
{
    public final byte kind;
    /**
     * Its runtime type must match kind, an sw5 for 0 and a SurfaceTextureHelper otherwise, or the
     * cast fails on the first frame.
     */
    public final Object target;
    
    public FrameListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0: {
                ((sw5)this.target).q.set(true);
                return;
            }
            default: {
                SurfaceTextureHelper.f((SurfaceTextureHelper)this.target, surfaceTexture);
                return;
            }
        }
    }
}
