package unnamed

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.evmevia.app.R

/** Shrunk holder of Compose helpers (materializeModifier) and, merged into it, the join request row's button labels. */
object ComposeHelpers {
    @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier?) = ModifierMaterializer.materialize(composer, modifier)

    @JvmStatic fun label(key: Int, text: Int) = ks0(key, false, { _: Any?, composer: Any?, _: Any? -> Composer.wrap(composer).compose { Text(stringResource(text)) } })

    @JvmField val rejectLabel = label(-1931270542, R.string.reject)
    @JvmField val approveLabel = label(-1931270543, R.string.approve)

    /** The composite key hash setter ([f65.q]) and string concatenation (NotificationItemContent). */
    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    @JvmStatic fun concat(a: String?, b: String?, c: String?): String = a + b + c
}
