package unnamed

/** Stands in for androidx.compose.ui.text.style.TextAlign as the decompiled code boxes one (TextAlignment(value)). */
open class TextAlignment(@JvmField val value: Int) : Wrapped {
    override val real: Any get() = value
}
