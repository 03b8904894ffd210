package unnamed

/** Holds stringResource ([w82.R]) under the name StringResources_androidKt. */
object StringResources_androidKt {
    @JvmStatic fun resolve(id: Int, composer: Composer) = w82.R(id, composer)
}
