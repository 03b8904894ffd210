@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.text.TextStyle

/*
 * material3's typography as ColorTokens (material3's TypographyKt.fromToken) reads it: the token (TextStyleKey,
 * switched on by its ordinal), the styles of a Typography as Java fields (TextStyleSet), each a TextStyle
 * (TextStyleValue, wv6), and the local that holds the theme's Typography (CompositionKey).
 */

/** material3's TypographyKeyTokens under the name ColorTokens switches on. */
class TextStyleKey internal constructor(private val token: TypographyKeyTokens) {
    fun ordinal(): Int = token.ordinal

    companion object {
        @JvmField val LABEL_LARGE = TextStyleKey(TypographyKeyTokens.LabelLarge)
    }
}

/** A TextStyle under the name IconContent holds. */
interface wv6 : Wrapped

/** A TextStyle under the name ColorTokens answers. */
class TextStyleValue(override val real: TextStyle) : wv6 {
    /** Its packed colour (DurationResolver reads it). */
    @JvmField val color: Long = real.color.value.toLong()
}

/** The merged default-value lambda of the code's composition locals; kind 27 is material3's Typography(). */
class DefaultFactory(@JvmField val kind: Byte) {
    /** The real local whose default this is. */
    val local: CompositionLocal<*>
        get() = when (kind.toInt()) {
            27 -> LocalTypography
            else -> throw IllegalArgumentException("no composition local with default kind $kind")
        }
}

/** A composition local as the code builds one from its default; consuming it reads the real local. */
class CompositionKey(defaults: DefaultFactory, kind: Byte) :
    CompositionLocalRef(defaults.local, { if (it is Typography) TextStyleSet(it) else it })

/** A Typography's thirty styles as fields. */
class TextStyleSet(t: Typography) {
    @JvmField val bodyLarge = TextStyleValue(t.bodyLarge)
    @JvmField val bodyMedium = TextStyleValue(t.bodyMedium)
    @JvmField val bodySmall = TextStyleValue(t.bodySmall)
    @JvmField val displayLarge = TextStyleValue(t.displayLarge)
    @JvmField val displayMedium = TextStyleValue(t.displayMedium)
    @JvmField val displaySmall = TextStyleValue(t.displaySmall)
    @JvmField val headlineLarge = TextStyleValue(t.headlineLarge)
    @JvmField val headlineMedium = TextStyleValue(t.headlineMedium)
    @JvmField val headlineSmall = TextStyleValue(t.headlineSmall)
    @JvmField val labelLarge = TextStyleValue(t.labelLarge)
    @JvmField val labelMedium = TextStyleValue(t.labelMedium)
    @JvmField val labelSmall = TextStyleValue(t.labelSmall)
    @JvmField val titleLarge = TextStyleValue(t.titleLarge)
    @JvmField val titleMedium = TextStyleValue(t.titleMedium)
    @JvmField val titleSmall = TextStyleValue(t.titleSmall)
    @JvmField val bodyLargeEmphasized = TextStyleValue(t.bodyLargeEmphasized)
    @JvmField val bodyMediumEmphasized = TextStyleValue(t.bodyMediumEmphasized)
    @JvmField val bodySmallEmphasized = TextStyleValue(t.bodySmallEmphasized)
    @JvmField val displayLargeEmphasized = TextStyleValue(t.displayLargeEmphasized)
    @JvmField val displayMediumEmphasized = TextStyleValue(t.displayMediumEmphasized)
    @JvmField val displaySmallEmphasized = TextStyleValue(t.displaySmallEmphasized)
    @JvmField val headlineLargeEmphasized = TextStyleValue(t.headlineLargeEmphasized)
    @JvmField val headlineMediumEmphasized = TextStyleValue(t.headlineMediumEmphasized)
    @JvmField val headlineSmallEmphasized = TextStyleValue(t.headlineSmallEmphasized)
    @JvmField val labelLargeEmphasized = TextStyleValue(t.labelLargeEmphasized)
    @JvmField val labelMediumEmphasized = TextStyleValue(t.labelMediumEmphasized)
    @JvmField val labelSmallEmphasized = TextStyleValue(t.labelSmallEmphasized)
    @JvmField val titleLargeEmphasized = TextStyleValue(t.titleLargeEmphasized)
    @JvmField val titleMediumEmphasized = TextStyleValue(t.titleMediumEmphasized)
    @JvmField val titleSmallEmphasized = TextStyleValue(t.titleSmallEmphasized)

    companion object {
        /** The font weights ProfileActionsContent's labels pass as Text's weight: a title, a chosen chip, a plain one. */
        @JvmField val TITLE = androidx.compose.ui.text.font.FontWeight.Bold
        @JvmField val LABEL = androidx.compose.ui.text.font.FontWeight.Medium
        @JvmField val BODY = androidx.compose.ui.text.font.FontWeight.Normal
    }
}
