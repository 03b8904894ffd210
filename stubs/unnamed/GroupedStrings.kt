package unnamed

/** Holds stringResource ([w82]) under the name GroupedStrings. */
object GroupedStrings {
    @JvmStatic fun stringInGroup(id: Int, composer: Composer) = w82.R(id, composer)
    @JvmStatic fun formatString(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
}
