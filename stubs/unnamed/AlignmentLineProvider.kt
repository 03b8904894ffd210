package unnamed

/** Holds Modifier.clickable ([ClickModifiers]) under the name AlignmentLineProvider. */
object AlignmentLineProvider {
    @JvmStatic fun applyTappable(modifier: androidx.compose.ui.Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask)
}
