package unnamed

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier as RealModifier

/**
 * Holds shrunk Compose statics under the name ComposeWidgets: iconButton = material3 IconButton (onClick, modifier,
 * enabled, colors, interactionSource, shape, content …; a bit of `default` picks a default), color = Color(argb).
 */
object ComposeWidgets {
    /** The outlined heart, built once (ProfileEditContent kind 12). */
    @JvmField var favoriteBorderIcon: ImageVectorRef? = null

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun iconButton(onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, shape: Any?,
                   content: Any?, composer: Composer, changed: Int, default: Int) = composer.compose {
        IconButton({ onClick() }, if (default and 2 != 0) RealModifier else Modifier.real(modifier), default and 4 != 0 || enabled,
            if (default and 8 != 0) IconButtonDefaults.iconButtonColors() else unwrap(colors) as IconButtonColors,
            content = if (content is IconVector) ({ androidx.compose.material3.Icon(content.real, null) })
                else if (content is ImageVectorRef) ({ androidx.compose.material3.Icon(content.real as androidx.compose.ui.graphics.vector.ImageVector, null) })
                else WrappingLambda.adapt(content) as @Composable () -> Unit)
    }

    @JvmStatic fun color(argb: Long) = uw0.d(argb)
    @JvmStatic fun colorFromLong(argb: Long) = uw0.d(argb)
    @JvmStatic fun colorFromInt(argb: Int) = uw0.d(argb.toLong() and 0xFFFFFFFFL)
    @JvmStatic fun colorOf(argb: Long) = uw0.d(argb)
    @JvmStatic fun colorArgb(argb: Int): Long = colorFromInt(argb)

    /** The keys of the text context menu's items (cut, copy, paste, select all, autofill): one object each. */
    @JvmField val CUT_ICON = Any()
    @JvmField val COPY_ICON = Any()
    @JvmField val PASTE_ICON = Any()
    @JvmField val SELECT_ALL_ICON = Any()
    @JvmField val AUTOFILL_ICON = Any()

    @JvmStatic fun toColor(argb: Long) = uw0.d(argb)

    /** A check mark (Icons.Filled.Check), the selected menu item's trailing icon. */
    @JvmField val checkMark: ComposableSlot = checkMarkSlot

    /** A focus target's owner and its coordinates (requireOwner, requireLayoutCoordinates; FocusBoundsJoins.kt). */
    @JvmStatic fun requireOwner(target: FocusTarget): Any = target.owner
    @JvmStatic fun requireCoordinates(target: FocusTarget): FocusTarget = target
}
