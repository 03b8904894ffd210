@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.saveable.Saver as SaverOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

// Compose ui-text's savers as ValueDecoder (the restore side of the text savers) names them: the
// values each restore gives (holders of the raw values the code reads: TextAlign's, TextUnit's ...)
// and the nested savers' restore halves, which hand on to Compose's own savers; the Android-only
// ones (PlatformParagraphStyle, LineBreak, TextMotion) restore through ValueDecoder's own kinds.
// Also the kotlinx.serialization lookups and the supabase-kt logger that its other kinds name.

/** A saver's restore half (Converter: read at once; LazyConverter: its decoder a ValueConsumer). */
class Converter(@JvmField val deserializer: ValueConsumer)
class LazyConverter(@JvmField val decoder: Any)

private fun <T : Any> restoring(saver: SaverOf<T, Any>, wrap: (T) -> Any) = object : ValueConsumer {
    override fun invoke(value: Any?): Any? = saver.restore(value!!)?.let(wrap)
}

/** The restores ValueDecoder reads from [Converters] (Compose's savers). */
object TextSavers {
    @JvmField val valueA = Converter(restoring(TextAlign.Saver) { ValueA(it.value) })
    @JvmField val valueB = Converter(restoring(TextDirection.Saver) { ValueB(it.value) })
    @JvmField val longValue = Converter(restoring(TextUnit.Saver) { LongValue(it.packedValue) })
    @JvmField val ruleConfig = LazyConverter(restoring(TextIndent.Saver) { RuleConfig(it) })
    @JvmField val optionSet = LazyConverter(restoring(LineHeightStyle.Saver) { OptionSet(it) })
    @JvmField val idValue = Converter(restoring(Hyphens.Saver) { IdValue(it.value) })
    @JvmField val fontWeight = LazyConverter(restoring(FontWeight.Saver) { it })
    @JvmField val xForm = LazyConverter(restoring(FontStyle.Saver) { XForm(it.value) })
    @JvmField val yForm = LazyConverter(restoring(FontSynthesis.Saver) { YForm(it.value) })
    @JvmField val outline = LazyConverter(restoring(BaselineShift.Saver) { Outline(it.multiplier) })
    @JvmField val geometricTransform = LazyConverter(restoring(TextGeometricTransform.Saver) { it })
    @JvmField val localeList = LazyConverter(restoring(LocaleList.Saver) { it })
    @JvmField val rectValue = LazyConverter(restoring(TextDecoration.Saver) { RectValue(it) })
    @JvmField val shadow = LazyConverter(restoring(Shadow.Saver) { it })
}

/** Intrinsics.areEqual and the restores of the Android-only text values (ValueDecoder kinds 3-7). */
object CounterImpl {
    @JvmStatic fun isEqual(a: Any?, b: Any?) = a == b
    @JvmField val boolFlagsConverter = LazyConverter(ValueDecoder(3))
    @JvmField val intCodeConverter = LazyConverter(ValueDecoder(4))
    @JvmField val countValueConverter = LazyConverter(ValueDecoder(5))
    @JvmField val boolConfigConverter = LazyConverter(ValueDecoder(6))
    @JvmField val kindValueConverter = LazyConverter(ValueDecoder(7))
}

/** TextAlign, TextDirection, Hyphens, LineBreak (CountValue), EmojiSupportMatch (IntCode), TextMotion.Linearity (KindValue), FontStyle, FontSynthesis: their raw ints. */
class ValueA(@JvmField val code: Int)
class ValueB(@JvmField val code: Int)
class IdValue(@JvmField val code: Int)
class CountValue(@JvmField val code: Int)
class IntCode(@JvmField val value: Int)
class KindValue(@JvmField val value: Int)
class XForm(@JvmField val value: Int)
class YForm(@JvmField val value: Int)

/** BaselineShift's multiplier. */
class Outline(@JvmField val multiplier: Float)

/** TextUnit, packed; KINDS are TextUnitType's values. */
class LongValue(@JvmField val value: Long) {
    companion object {
        @JvmField val KINDS = arrayOf(LongValueKind(TextUnitType.Unspecified), LongValueKind(TextUnitType.Sp), LongValueKind(TextUnitType.Em))
    }
}
class LongValueKind(val type: TextUnitType)

/** TextIndent, LineHeightStyle, TextDecoration as Compose's own. */
class RuleConfig(@JvmField val indent: TextIndent) {
    companion object { @JvmField val DEFAULT = RuleConfig(TextIndent.None) }
}
class OptionSet(@JvmField val style: LineHeightStyle) {
    companion object { @JvmField val DEFAULT = OptionSet(LineHeightStyle.Default) }
}
class RectValue(@JvmField val decoration: TextDecoration)

/** Android's PlatformParagraphStyle (emoji support match, font padding) and TextMotion (linearity, subpixel positioning). */
class BoolFlags(@JvmField val emojiSupport: Int, @JvmField val includeFontPadding: Boolean)
class BoolConfig(@JvmField val linearity: Int, @JvmField val subpixel: Boolean)

/** ParagraphStyle restored from its saved list. */
class RecordA(
    @JvmField val textAlign: Int, @JvmField val textDirection: Int, @JvmField val lineHeight: Long,
    @JvmField val textIndent: RuleConfig?, @JvmField val platformStyle: BoolFlags?, @JvmField val lineHeightStyle: OptionSet?,
    @JvmField val lineBreak: Int, @JvmField val hyphens: Int, @JvmField val textMotion: BoolConfig?,
)

/** SpanStyle restored from its saved list (mask: the defaulted fields, as the Kotlin default constructor takes it). */
class RecordB(
    @JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val fontWeight: FontWeight?, @JvmField val fontStyle: XForm?,
    @JvmField val fontSynthesis: YForm?, @JvmField val fontFamily: Any?, @JvmField val fontFeatureSettings: String?,
    @JvmField val letterSpacing: Long, @JvmField val baselineShift: Outline?, @JvmField val textGeometricTransform: TextGeometricTransform?,
    @JvmField val localeList: LocaleList?, @JvmField val background: Long, @JvmField val textDecoration: RectValue?,
    @JvmField val shadow: Shadow?, mask: Int,
)

/** Color, packed; DEFAULT is Color.Unspecified (a saved false). */
class ColorRef(@JvmField val value: Long) {
    companion object {
        @JvmField val DEFAULT = Color.Unspecified.value.toLong()
        @JvmField val STABLE = 0
    }
}
object ColorUtil { @JvmStatic fun fromArgb(argb: Int) = ColorUtils.color(argb.toLong()) }

/** Offset (x, y); UNSPECIFIED is Offset.Unspecified. */
class Vec2(@JvmField val x: Float, @JvmField val y: Float)
object OffsetKt { @JvmField val UNSPECIFIED = Vec2(Float.NaN, Float.NaN) }

/** A string annotation (VerbatimTtsAnnotation's text) and a tagged one holding it (guess). */
class StringValue(@JvmField val value: String) { fun toValue() = value }
class OptionHolder(@JvmField val key: String, @JvmField val content: StringValue)
class IdWrapper(@JvmField val id: Int)

/** Compose's SemanticsPropertyReceiver: kind 12 sets a role (3 = RadioButton), kind 13 marks a heading (guess). */
interface PropertyReceiver : SemanticsScope
object PropertySetters {
    @JvmField val PROPERTIES = arrayOf<PropertyRef<*>>()
    @JvmStatic fun applyCode(receiver: PropertyReceiver, role: Int) = SemanticsHelpers.setRole(receiver, role)
}
object PropertyKeys { @JvmField val MARKER: SemanticsPropertyKey<Unit> = SemanticsProperties.Heading }

/** kotlinx.serialization's lookup that answers null, and its serializer of an interface (PolymorphicSerializer). */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SerializersKt { @JvmStatic fun serializer(type: KClass<Any>): KSerializer<Any>? = type.serializerOrNull() }
object Reflection { @JvmStatic fun getJavaClass(type: KClass<*>): Class<*> = type.java }
internal fun nullableOf(serializer: KSerializer<Any>) = serializer.nullable
class InterfaceSerializer(type: KClass<Any>) : KSerializer<Any> by PolymorphicSerializer(type)

/** supabase-kt's logger at a level: lines at or above it go to [StdoutLogWriter]. */
class AuditLogger(@JvmField val level: LogLevel) {
    fun isEnabled(level: LogLevel) = level >= this.level
    fun log(level: LogLevel, tag: String?, error: Throwable?, message: String) = StdoutLogWriter.log(level, tag.orEmpty(), error, message)
}
