package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color

// The composition locals, shape and provider IconContent calls (composelib), on the real Compose; and the text
// field decoration ComposableBuilder hands its slots to. Nothing composes either piece.

/** A provided composition-local value (Compose's ProvidedValue) under the name IconContent gives it. */
interface wd5 : Wrapped

class ProvidedRef(override val real: ProvidedValue<*>) : wd5

/** A real composition local as the code provides it: a(value) = local provides value, mapped to the local's type. */
class LocalRef<T>(private val local: ProvidableCompositionLocal<T>, private val map: (Any?) -> T) {
    fun a(value: Any?): wd5 = ProvidedRef(local provides map(value))
}

/** material3's LocalContentColor, provided from a packed colour. */
object yx0 {
    @JvmField val a = LocalRef(LocalContentColor) { Color((it as ColorOfBlack).packed.toULong()) }
}

/** The shape IconContent clips to: a full-corner (circle) shape, a guess. */
object dy6 : ks4, Wrapped {
    override val real = CircleShape
    @JvmField val a: ks4 = this
}

object LocalProviders {
    /** CompositionLocalProvider of [values] around [content]. */
    @JvmStatic fun provideAll(values: Array<wd5>, content: Any?, composer: Composer) = composer.compose {
        CompositionLocalProvider(*Array(values.size) { values[it].real as ProvidedValue<*> }, content = WrappingLambda.content(content))
    }
}

/** A text field's visual transformation and colours under the names ComposableBuilder holds; nothing here makes one. */
interface fg7
interface xs6

/**
 * The text field decoration box ComposableBuilder calls (me5.F.F0; the library's own, not identified): it composes
 * the inner text field alone, without the label, icons, shape or colours it is handed.
 */
class TextFieldDecoration {
    fun F0(text: String, innerTextField: zd2, enabled: Boolean, singleLine: Boolean, transformation: fg7?, interactions: ke4?,
           first: zd2?, second: zd2?, third: zd2?, shape: l46?, colors: xs6?, a: Any?, b: Any?, composer: Composer, changed: Int) {
        innerTextField.invoke(composer, 0)
    }
}
