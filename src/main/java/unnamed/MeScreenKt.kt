package unnamed

/** The Me screen's functions that its references name (OpenCrowdFunction is `MeScreen::openCrowd`). */
object MeScreenKt {
    /** Opens the crowd of the post [crowdId]: its group is loaded into [crowd] (SuspendActionLambda kind 25). */
    @JvmStatic fun openCrowd(scope: CoroutineScope, repository: PostRepository, crowd: MutableState, crowdId: String) {
        OpenCrowdFunction(scope, repository, crowd).invoke(crowdId)
    }
}
