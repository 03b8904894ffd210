/*
 * Forwards all nineteen arguments unchanged to ComposeTextWidget.text.
 */
package unnamed

import androidx.compose.ui.Modifier as RealModifier

/** Holds shrunk Compose statics: b = material3 Text ([ComposeTextWidget.text]). */
object zu6 {
    @JvmStatic
    fun b(
        text: String?, modifier: RealModifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = ComposeTextWidget.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}
