package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

// The interest screens' shared values, which the tree names (InterestScreensKt) and never wrote.

/** The background of an interest tag's card. */
@JvmField val MUTED_COLOR: Long = Color(0xFFECEAF4).value.toLong()

/** The fill of a locked custom interest chip. */
@JvmField val lockedColor: Long = AppColors.subtle.value.toLong()

/** The language names the settings' Language row shows (the row itself picks them). */
object LanguageNames

/**
 * An interest screen's section: its title (tagged `interest_section_<title>`, a tap runs [onClick]), then [content]
 * when it is a composable (InterestSectionFunction is its restart lambda).
 */
fun InterestSection(title: String, onClick: ValueProvider, content: Any?, composer: Composer, changed: Int) = composer.compose {
    Column {
        Text(title, Modifier.testTag("interest_section_$title").clickable { onClick.newValue() }, style = MaterialTheme.typography.titleSmall)
        if (content is ks0) content.invoke(androidx.compose.runtime.currentComposer, 0)
    }
}
