package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.Modifier as RealModifier

/**
 * Stands in for Compose's clickable and combinedClickable modifiers as the decompiled code calls them:
 * (modifier, enabled, onClickLabel, role, onClick, mask); a `mask` bit picks the default (enabled, no label, no role).
 */
object ClickModifiers {
    @JvmStatic
    fun clickable(modifier: RealModifier?, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        Modifier.of(Modifier.real(modifier).clickable(
            enabled = mask and 1 != 0 || enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else unwrap(role) as Role?,
        ) { onClick() })

    /** combinedClickable(enabled, onLongClick, onClick) with the defaults that bits of [mask] pick. */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun combinedClickable(modifier: RealModifier?, enabled: Boolean, onLongClick: Function0<*>?, onClick: Function0<*>, mask: Int) =
        Modifier.of(Modifier.real(modifier).combinedClickable(enabled = mask and 1 != 0 || enabled,
            onLongClick = onLongClick?.let { { it() } }) { onClick() })
}
