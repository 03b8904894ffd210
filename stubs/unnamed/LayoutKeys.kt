package unnamed

/** Holds ComposeUiNode's setters ([ul2]) under the name LayoutKeys. */
object LayoutKeys {
    @JvmField val setModifier = ul2.M
    @JvmField val setLocals = ul2.N
    @JvmField val setPolicy = ul2.O
    @JvmField val setKeyHash = ul2.P

    /** The profile grid cell's alignments: its content centred, the pin icon centred in its badge, the hidden tag at
     * the top end, the status label at the bottom start (guesses: the text moves down when the top holds a badge). */
    @JvmField val contentAlignment = ul2.x
    @JvmField val badgeAlignment = ul2.x
    @JvmField val hiddenTagAlignment = ul2.v
    @JvmField val statusTagAlignment = ul2.z
    @JvmField val rowAlignment = ul2.D
}
