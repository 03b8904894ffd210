package unnamed

/** Holds Modifier.clickable ([ClickModifiers]) under the name UiBuilders. */
object UiBuilders {
    @JvmStatic fun clickable(modifier: androidx.compose.ui.Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask)
}
