package unnamed

/** The composer ([Composer]) under the name ComposerScope: [pf2] implements it. */
interface ComposerScope

/** The modifier ([Modifier]) under the name ModifierChain. */
interface ModifierChain : UiModifier

/** updateChangedFlags ([fa2.p0]) under the name ChangedFlags. */
object ChangedFlags {
    @JvmStatic fun update(flags: Int) = fa2.p0(flags)
}
