package unnamed

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

/** Holds material3 HorizontalDivider (modifier, thickness dp, packed color; a bit of `default` picks a default). */
object UiCompat {
    @JvmStatic
    fun divider(modifier: RealModifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) = composer.compose {
        HorizontalDivider(if (default and 1 != 0) RealModifier else Modifier.real(modifier),
            if (default and 2 != 0) DividerDefaults.Thickness else thickness.dp,
            if (default and 4 != 0) DividerDefaults.color else ComposeUnits.color(color))
    }

    /** androidx.core's BundleCompat.getParcelable (bundle, key, class). */
    @JvmStatic fun <T> getParcelable(bundle: android.os.Bundle, key: String?, type: Class<T>): T? = androidx.core.os.BundleCompat.getParcelable(bundle, key, type)
}
