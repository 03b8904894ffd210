/*
 * Unpacks the raw Long and Int encodings of Compose's colour, text unit, alignment and overflow
 * value classes.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Compose's value classes from the packed values that the decompiled code passes around. */
object ComposeUnits {
    @JvmStatic
    fun color(packed: Long): Color = Color(packed.toULong())

    @JvmStatic
    fun textUnit(packed: Long): TextUnit = when (packed and (0xFFL shl 32)) {
        1L shl 32 -> Float.fromBits(packed.toInt()).sp
        2L shl 32 -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }

    @JvmStatic
    fun textAlign(value: Int): TextAlign? = TextAlign.values().getOrNull(value - 1)

    @JvmStatic
    fun textOverflow(value: Int): TextOverflow =
        listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis,
            TextOverflow.MiddleEllipsis).getOrElse(value - 1) { TextOverflow.Clip }
}
