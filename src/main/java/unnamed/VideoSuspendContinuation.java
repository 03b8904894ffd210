/*
 * Holds the resume state of a suspended attachVideo call on the given client. When resumed, it
 * records the result, sets the sign bit of label and calls attachVideo again, passing itself as
 * the continuation.
 */
package unnamed;

import com.evmevia.app.feature.video.VideoApiClient;

public final class VideoSuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public LazyValue pending;
    public final VideoApiClient videoSource;

    public VideoSuspendContinuation(VideoApiClient videoApiClient, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.videoSource = videoApiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.videoSource.attachVideo(null, null, null, this);
    }
}
