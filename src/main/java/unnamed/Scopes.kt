package unnamed

import kotlinx.coroutines.Dispatchers

/** The contexts the app's background scopes are made from. */
object Scopes {
    /** Background work of the app (on the IO dispatcher). */
    @JvmField val appScope = IoDispatcher.instance

    @JvmField val default = Dispatchers.Default

    /** Runs a suspend block off the main thread (the video pick's metadata read). */
    @JvmField val instance = BlockingRunner
}
