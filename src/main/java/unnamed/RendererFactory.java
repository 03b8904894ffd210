/*
 * Builds a renderer array from a stored config, frame source, allocator and log session.
 * createRenderers adds a vx1 unless config.b is set, then an AssetLoaderVideoRenderer unless
 * config.c is set, and both share one bandwidthPool.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Handler;

import java.util.ArrayList;

public final class RendererFactory implements go5 {
    public final int rendererIndex;
    public final mr1 config;
    public final vm allocator;
    public final FrameSource mediaSource;
    public final LogSessionId logSessionId;
    /**
     * Created once per factory, so renderers from every createRenderers call share the same pool.
     */
    public final cl0 bandwidthPool = new cl0((byte) 7);

    public RendererFactory(mr1 hlsTrackSelector,
                          FrameSource listener,
                          int rendererIndex,
                          vm preparable,
                          LogSessionId logSessionId) {
        this.config = hlsTrackSelector;
        this.mediaSource = listener;
        this.rendererIndex = rendererIndex;
        this.allocator = preparable;
        this.logSessionId = logSessionId;
    }

    @Override
    public final mz[] createRenderers(Handler handler,
                               ny1 muxCallback,
                               ny1 errorCallback,
                               ny1 metadataCallback,
                               ny1 drmEventListener) {
        ArrayList renderers = new ArrayList<>();
        mr1 trackSelector = config;
        if (!trackSelector.b) {
            renderers.add(new vx1(mediaSource, bandwidthPool, allocator, logSessionId));
        }
        if (!trackSelector.c) {
            renderers.add(new AssetLoaderVideoRenderer(
                    mediaSource,
                    rendererIndex,
                    bandwidthPool,
                    allocator,
                    logSessionId,
                    trackSelector.e));
        }
        // When both b and c are set, the result is an empty array.
        return (mz[]) renderers.toArray(new mz[0]);
    }
}
