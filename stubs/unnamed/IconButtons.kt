/*
 * Passes the nine arguments on to ComposeWidgets.iconButton, with null in its one extra slot.
 */
package unnamed

import androidx.compose.ui.Modifier as RealModifier

/** Holds material3 IconButton ([ComposeWidgets.iconButton]; onClick, modifier, enabled, colors, interactionSource, content). */
object IconButtons {
    @JvmStatic
    fun iconButton(onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?,
                   composer: Composer, changed: Int, default: Int) =
        ComposeWidgets.iconButton(onClick, modifier, enabled, colors, interactionSource, null, content, composer, changed, default)
}
