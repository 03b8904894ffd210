package unnamed

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.evmevia.app.R

/** Shrunk holder of Compose helpers (materializeModifier) and, merged into it, the join request row's button labels. */
object ComposeHelpers {
    @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier?) = ModifierMaterializer.materialize(composer, modifier)

    private fun label(key: Int, text: Int) = ks0(key, false, { _: Any?, composer: Any?, _: Any? -> Composer.wrap(composer).compose { Text(stringResource(text)) } })

    @JvmField val rejectLabel = label(-1931270542, R.string.reject)
    @JvmField val approveLabel = label(-1931270543, R.string.approve)
}
