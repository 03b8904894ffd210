package unnamed

/** Holds materializeModifier ([jx.u0]) under the name ModifierMaterializer. */
object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier?) = jx.u0(composer, modifier)
}
