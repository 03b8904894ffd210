package unnamed

/**
 * The app's video repository (uploads and playback). MultiCaseLambda case 21 only names it, for an effect
 * whose body is not in the tree; its other callers (SubmitCrowdPost, SuspendActionLambda2) are still out.
 */
class VideoRepository
