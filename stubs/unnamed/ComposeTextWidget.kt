/*
 * Passes the packed, bit-masked arguments of the shrunk Text call on to material3's real Text,
 * mapping each set default bit to Text's own default value.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.Modifier as RealModifier

/**
 * Stands in for material3's Text as the shrunk code calls it (also zu6.b): text, modifier, color, fontSize,
 * fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
 * minLines, style, then the composer and its flags; [default] has a bit per parameter of the full Text (autoSize,
 * fontStyle and onTextLayout, which the shrunk form drops, included) that picks its default value.
 */
object ComposeTextWidget {
    /**
     * changed and changed1 are ignored here, unlike generated Compose code, where they let an
     * unchanged call be skipped; default bits not read here leave their parameters at Text's
     * defaults.
     */
    @JvmStatic
    fun text(
        text: String?, modifier: RealModifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun d(bit: Int) = default and (1 shl bit) != 0
        composer.compose {
            Text(
                text = text.orEmpty(),
                modifier = if (d(1)) RealModifier else Modifier.real(modifier),
                color = if (d(2)) Color.Unspecified else ComposeUnits.color(color),
                fontSize = if (d(4)) TextUnit.Unspecified else ComposeUnits.textUnit(fontSize),
                fontWeight = if (d(6)) null else unwrap(fontWeight) as androidx.compose.ui.text.font.FontWeight?,
                fontFamily = if (d(7)) null else unwrap(fontFamily) as FontFamily?,
                letterSpacing = if (d(8)) TextUnit.Unspecified else ComposeUnits.textUnit(letterSpacing),
                textDecoration = if (d(9)) null else unwrap(textDecoration) as TextDecoration?,
                textAlign = if (d(10)) null else (unwrap(textAlign) as? Int)?.let { ComposeUnits.textAlign(it) },
                lineHeight = if (d(11)) TextUnit.Unspecified else ComposeUnits.textUnit(lineHeight),
                overflow = ComposeUnits.textOverflow(if (d(12)) 1 else overflow),
                softWrap = d(13) || softWrap,
                maxLines = if (d(14)) Int.MAX_VALUE else maxLines,
                minLines = if (d(15)) 1 else minLines,
                style = if (d(17)) LocalTextStyle.current else unwrap(style) as TextStyle,
            )
        }
    }

    @JvmStatic
    fun Text(
        text: String?, modifier: RealModifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    @JvmStatic
    fun render(
        text: String?, modifier: RealModifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    /** material3's LocalTextStyle, provided from a resolved style (IconContent). */
    @JvmField val LOCAL = LocalRef(LocalTextStyle) { (it as TextStyleValue).real }
}
