package unnamed

/** Holds material3 Text under the name Texts ([ComposeTextWidget.text]). */
object Texts {
    @JvmStatic fun text(text: String?, modifier: androidx.compose.ui.Modifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int) =
        ComposeTextWidget.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
    /** A message from a builder and two parts (PolymorphicHolder's wrong-accessor error). */
    @JvmStatic fun build(builder: StringBuilder, first: String, second: String) = builder.append(first).append(second).toString()
}
