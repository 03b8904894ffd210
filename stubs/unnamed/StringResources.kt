package unnamed

/** Holds stringResource ([w82.R]) under the name StringResources. */
object StringResources {
    @JvmStatic fun stringResource(id: Int, composer: Composer) = w82.R(id, composer)
}
