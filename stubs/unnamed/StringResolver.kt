package unnamed

/** Holds stringResource (with or without format arguments; [w82]) and Spacer under the name StringResolver. */
object StringResolver {
    @JvmStatic fun getString(id: Int, composer: Composer) = w82.R(id, composer)
    @JvmStatic fun getString(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
    @JvmStatic fun string(id: Int, composer: Composer) = w82.R(id, composer)
    @JvmStatic fun string(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
    @JvmStatic fun resolve(id: Int, composer: Composer) = w82.R(id, composer)
    @JvmStatic fun stringResource(id: Int, composer: Composer) = w82.R(id, composer)
    @JvmStatic fun stringWithArgs(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
    @JvmStatic fun getStringFormatted(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
    @JvmStatic fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
    @JvmStatic fun formattedString(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
    @JvmStatic fun formatString(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
    @JvmStatic fun spacer(composer: Composer, modifier: androidx.compose.ui.Modifier?) = w82.b(composer, modifier)

    /** A string resolved by key (the function reference of the shrunk lambda pool): the key itself. */
    fun resolve(key: String): String = key

    /** The call screen's switch-camera icon, built once from its path and kept here. */
    @JvmField var cachedRefreshIcon: ImageVectorRef? = null

    /** Whether a node of the old focus tree holds a focus modifier (SortOrder kind 1). */
    @JvmStatic fun isFocusNode(node: FocusNode) = node.focusModifier != null
}
