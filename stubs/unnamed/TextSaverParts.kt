@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.saveable.Saver as SaverOf
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit

// Compose ui-text's savers as ValueConverter (the save side of the text savers) names them: the saver
// keys (Serializers: each key's save half is a ValueConverter kind, or Compose's own saver where the
// file holds none) and the value holders the kinds read (AnnotatedString's ranges and annotations,
// ParagraphStyle, SpanStyle, TextLinkStyles, LineHeightStyle, TextUnit, LocaleList ... by their raw values).

/** Compose's SaverScope, as the savers hand it on. */
interface ConvertContext : SaverScope

/** save(value, saver, scope): the key's saver gives the saved form; null (or nothing saved) is saved as false, as Compose's own. */
object Serializers {
    @JvmStatic fun serialize(value: Any?, key: zd2, context: ConvertContext): Any = value?.let { key.invoke(context, it) } ?: false

    private fun kind(kind: Int) = ValueConverter(kind.toByte())

    @Suppress("UNCHECKED_CAST")
    private fun compose(saver: SaverOf<*, Any>, real: (Any) -> Any = { it }) = object : zd2 {
        override fun invoke(scope: Any?, value: Any?): Any? = with(saver as SaverOf<Any, Any>) { (scope as SaverScope).save(real(value!!)) }
    }

    @JvmField val DIRECTION_KIND = kind(0)
    @JvmField val LINK = kind(1)
    @JvmField val RANGE = kind(5)
    @JvmField val ALIGNMENT = kind(6)
    @JvmField val OVERFLOW = kind(7)
    @JvmField val WEIGHT = kind(8)
    @JvmField val STYLE = kind(9)
    @JvmField val FONT_FLAGS = kind(10)
    @JvmField val TEXT_SPACING = kind(11)
    @JvmField val CLICKABLE = kind(12)
    @JvmField val DURATION = kind(13)
    @JvmField val TIMEOUT = kind(14)
    @JvmField val ANNOTATED_ITEM = kind(15)
    @JvmField val LOCALE_LIST = kind(16)
    @JvmField val LOCALE_ITEM = kind(17)
    @JvmField val SHADOW = kind(18)
    @JvmField val SHADOW_X = kind(19)
    @JvmField val SHADOW_RADIUS = kind(20)
    @JvmField val SHADOW_COLOR = kind(21)
    @JvmField val VERBATIM_TTS = kind(22)
    @JvmField val PARAGRAPH = kind(23)
    @JvmField val URL = kind(24)
    @JvmField val SPAN = kind(25)
    @JvmField val LINK_SPAN = kind(26)
    @JvmField val ISSUE = kind(27)
    @JvmField val INDENT = kind(28)
    @JvmField val DECORATION = kind(29)
    @JvmField val COLOR = compose(Color.Saver) { Color((it as ColorOfBlack).packed.toULong()) }
    @JvmField val DIRECTION = compose(TextIndent.Saver)
    @JvmField val BORDER = compose(BaselineShift.Saver) { BaselineShift((it as Outline).multiplier) }
    @JvmField val SUPPORT = compose(TextGeometricTransform.Saver)
    @JvmField val TRANSFORM = compose(TextDecoration.Saver)
    @JvmField val ICON = compose(TextMotion.Saver)
}

/** An annotation range of an AnnotatedString: its payload, start, end and tag. */
class AnnotatedItem(@JvmField val value: Any?, @JvmField val start: Int, @JvmField val end: Int, @JvmField val extra: String)
enum class AnnotationKind { Paragraph, Span, VerbatimTts, Url, Link, Clickable, String }

/** The annotation payloads: LinkAnnotation.Url and .Clickable (url or tag, link styles), VerbatimTtsAnnotation, UrlAnnotation, a string. */
class LinkAnnotation(@JvmField val label: String, @JvmField val span: ParagraphBorders?)
class ClickableAnnotation(@JvmField val label: String, @JvmField val span: ParagraphBorders?)
class VerbatimTts(@JvmField val text: String)
class UrlAnnotation(@JvmField val text: String)
class StringAnnotation(@JvmField val text: String)

/** TextLinkStyles: the style, focused, hovered and pressed SpanStyles. */
class ParagraphBorders(@JvmField val first: SpanAnnotation?, @JvmField val second: SpanAnnotation?, @JvmField val third: SpanAnnotation?, @JvmField val fourth: SpanAnnotation?)

/** ParagraphStyle: text align, direction, line height (packed TextUnit), indent, platform style, line-height style, line break, hyphens, motion. */
class ParagraphStyle(
    @JvmField val alignment: Int, @JvmField val overflow: Int, @JvmField val spacing: Long, @JvmField val direction: TextIndent?,
    @JvmField val issue: BoolFlags?, @JvmField val shadow: Shadow?, @JvmField val decoration: Int, @JvmField val weight: Int, @JvmField val icon: TextMotion?,
)

/** SpanStyle: colour, font size, weight, style, synthesis, feature settings, letter spacing, baseline shift (its multiplier), geometric transform, locales, background, decoration, shadow. */
class SpanAnnotation(
    @JvmField val color: ForegroundStyle, @JvmField val caps: Long, @JvmField val weight: Direction?, @JvmField val style: XForm?,
    @JvmField val family: YForm?, @JvmField val variation: String?, @JvmField val size: Long, @JvmField val border: Outline?,
    @JvmField val support: TextGeometricTransform?, @JvmField val locale: LocaleList?, @JvmField val background: Long,
    @JvmField val transform: TextDecoration?, @JvmField val shadow: Range?,
)

/** The text's foreground, as its packed colour. */
fun interface ForegroundStyle { fun packed(): Long }

/** FontWeight, by its weight (a guess: the one int that kind 0 saves, under the key DIRECTION_KIND). */
class Direction(@JvmField val kind: Int)

/** TextUnit, packed (the value's float bits low, the type high); UNSET is TextUnit.Unspecified. Duration is its type. */
class TextSpacing(@JvmField val packed: Long) {
    companion object {
        @JvmField val UNSET = TextUnit.Unspecified.packedValue
        @JvmStatic fun isUnset(a: Long, b: Long) = a == b
        @JvmStatic fun unit(packed: Long) = Float.fromBits(packed.toInt())
        @JvmStatic fun amount(packed: Long) = packed and 0xFF00000000L
    }
}
class Duration(@JvmField val amount: Long) {
    companion object { @JvmStatic fun isFirst(a: Long, b: Long) = a == b }
}

/** Shadow: packed colour, packed offset, blur radius. */
class Range(@JvmField val start: Long, @JvmField val end: Long, @JvmField val flag: Float)

/** LineHeightStyle: its alignment's top ratio, trim and mode. */
class Shadow(@JvmField val x: Float, @JvmField val radius: Int, @JvmField val color: Int)
class ShadowX(@JvmField val value: Float)
class ShadowRadius(@JvmField val value: Int)
class ShadowColor(@JvmField val value: Int)

/** LocaleList and its locales. */
class LocaleList(@JvmField val items: List<LocaleItem>)
class LocaleItem(@JvmField val locale: java.util.Locale)
