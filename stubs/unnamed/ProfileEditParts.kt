package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

// Compose pieces under the names ProfileEditContent (a merged slot lambda) calls them by.

/** Compose's IntRect as material3's DropdownMenu hands it to its transform-origin lambda, read as fields. */
class IntRect(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    fun width() = right - left
    fun height() = bottom - top
}

/** ImageVector's PathFillType.NonZero under the name PathFillTypes (= [PathFillDefaults]). */
object PathFillTypes { @JvmField val defaultFillType = PathFillDefaults.fillType }

/** The node factory a decompiled layout creates its nodes with (= [LocalsHolder.nodeFactory]). */
object NodeFactoryHolder { @JvmField val nodeFactory: NodeFactory = NodeFactories.CONSTRUCTOR }

/**
 * A composable slot whose body the tree does not hold (an icon button's icon, a text field's label):
 * a plain placeholder square that shows.
 */
fun placeholderSlot(key: Int) = ks0(key, false, { composer: Any?, _: Any? ->
    Composer.wrap(composer).compose { Box(RealModifier.size(24.dp).background(Color(0xFF9E9E9E))) }
})

/** Icon contents of ProfileEditContent's icon buttons not held under another name. */
object ComposeActionRefs {
    @JvmField val firstIconContent = placeholderSlot(-1120405001)
    @JvmField val secondIconContent = placeholderSlot(-1120405002)
}

object ComposeActionIcons {
    @JvmField val iconContent = placeholderSlot(-1120405003)
}

/** A tagged single text field with a placeholder (the edit form's name, location and bio). */
object ProfileTextFields {
    @JvmStatic
    fun field(value: String, onChange: ValueConsumer, placeholder: String, tag: String, singleLine: Boolean, composer: Composer, changed: Int, mask: Int) =
        composer.compose {
            OutlinedTextField(value, { onChange(it) }, RealModifier.testTag(tag), placeholder = { Text(placeholder) }, singleLine = singleLine)
        }
}

/** A Column that scrolls vertically, showing a slot's content (ComposeVideoHelpers.renderScrollContainer). */
object ScrollContainers {
    @JvmStatic fun render(modifier: RealModifier?, content: Any?, composer: Composer, changed: Int) = composer.compose {
        androidx.compose.foundation.layout.Column(Modifier.real(modifier).verticalScroll(androidx.compose.foundation.rememberScrollState())) {
            WrappingLambda.content(content)()
        }
    }
}

/**
 * material3's OutlinedTextField as ProfileEditContent's fields call it: value, onValueChange, the label slot and the
 * line limit (the other arguments are left at their defaults).
 */
object ProfileEditFields {
    @JvmStatic
    fun textField(value: String, onChange: ValueConsumer, modifier: RealModifier?, enabled: Boolean, textStyle: Any?, placeholder: Any?, label: Any?,
                  leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?, singleLine: Boolean, minLines: Int, maxLines: Int,
                  interactionSource: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = composer.compose {
        OutlinedTextField(value, { onChange(it) }, Modifier.real(modifier), label = label?.let { WrappingLambda.content(it) },
            singleLine = singleLine, maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE)
    }
}
