package unnamed

/** Holds Modifier.clickable ([ClickModifiers]) under the name UiBuilders. */
object UiBuilders {
    @JvmStatic fun clickable(modifier: androidx.compose.ui.Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask)
    @JvmStatic fun avatar(profile: com.evmevia.app.core.model.Profile?, size: Int, modifier: Any?, composer: Composer, changed: Int, mask: Int) =
        PostCardButtons.avatar(profile, size, modifier, composer, changed, mask)
}
