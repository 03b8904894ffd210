package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.foundation.layout.imePadding

/** Holds materializeModifier ([jx.u0]) under the name ModifierMaterializer. */
object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier?) = jx.u0(composer, modifier)
    /** The call icon (Icons.Filled.Call) of the profile's call button. */
    @JvmStatic fun callIcon() = IconImage(Icons.Filled.Call)

    /** Modifier.imePadding, as the bottom sheet's box pads itself above the keyboard (ThemedContainerContent). */
    @JvmStatic fun decorate(modifier: androidx.compose.ui.Modifier?) =
        Modifier.of(Modifier.real(modifier).imePadding())
}
