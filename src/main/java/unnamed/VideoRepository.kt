package unnamed

import com.evmevia.app.feature.video.VideoApiClient

/**
 * The app's video repository (uploads and playback). MultiCaseLambda case 21 only names it, for an effect
 * whose body is not in the tree; SuspendActionLambda2 case 3 uploads through its [videoApi]; SubmitCrowdPost
 * holds one.
 */
class VideoRepository(val videoApi: VideoApiClient)
