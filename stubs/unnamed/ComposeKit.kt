/*
 * badgeIcon ignores changed and mask, and uses the empty Modifier when modifier isn't one.
 */
package unnamed

/** Holds Modifier.clickable ([ClickModifiers]) under the name ComposeKit. */
object ComposeKit {
    @JvmStatic fun clickable(modifier: androidx.compose.ui.Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask)
    /** The app's badge icon ([BadgeIcon]). */
    @JvmStatic fun badgeIcon(code: String, achieved: Boolean, modifier: Any?, level: Int, size: Int, composer: Composer, changed: Int, mask: Int) =
        composer.compose { BadgeIcon(code, achieved, unwrap(modifier) as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier, level, size) }
}
