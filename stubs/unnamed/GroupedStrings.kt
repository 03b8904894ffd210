package unnamed

/** Holds stringResource ([w82]) under the name GroupedStrings. */
object GroupedStrings {
    @JvmStatic fun formatString(composer: Composer, key: Int, id: Int, same: Composer, flag: Boolean) = stringInGroup(composer, key, id, same, flag)
    @JvmStatic fun stringInGroup(id: Int, composer: Composer) = w82.R(id, composer)
    @JvmStatic fun formatString(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
    /** A string resource read in its own replace group. */
    @JvmStatic fun stringInGroup(composer: Composer, key: Int, id: Int, same: Composer, flag: Boolean): String {
        composer.startReplaceGroup(key)
        return w82.R(id, composer).also { composer.end(false) }
    }
}
