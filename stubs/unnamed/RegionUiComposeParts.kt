package unnamed

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier as RealModifier

// Compose names as the region screen (RegionUi) calls them; each hands on to the real Compose call.

/** Modifier.background, RectangleShape and HorizontalDivider under the name DrawModifiers. */
object DrawModifiers {
    @JvmField val rectangle = Shapes.RECTANGLE
    @JvmStatic fun background(modifier: RealModifier?, color: Long, shape: Any?) = Backgrounds.background(modifier, color, shape)
    @JvmStatic fun divider(modifier: RealModifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) =
        UiCompat.divider(modifier, thickness, color, composer, changed, default)
}

/** Color.White and Color.Transparent under the name BasicColors. */
object BasicColors {
    @JvmField val white = ComposeWidgets.color(0xFFFFFFFFL)
    @JvmField val transparent = ComposeWidgets.color(0L)
}

/** Modifier.clip under the name ClipModifiers. */
object ClipModifiers {
    @JvmStatic fun clip(modifier: RealModifier?, shape: Any?) = k37.n(modifier, shape)
}

/** Modifier.horizontalScroll and rememberScrollState under the name ScrollModifiers. */
object ScrollModifiers {
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = composer.value { rememberScrollState() }
    @JvmStatic fun horizontalScroll(modifier: RealModifier?, state: ScrollState, reverse: Boolean) =
        Modifier.of(Modifier.real(modifier).horizontalScroll(state, reverseScrolling = reverse))
}

/** Column's and Row's measure policies under the names ColumnLayout and RowLayout. */
object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = sp0.a(arrangement, alignment, composer, changed)
}

object RowLayout {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
}

/** The composite-key-hash update of a node ([f65.q]) under the name NodeHashUpdater. */
object NodeHashUpdater {
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
}

/** Kotlin's collection calls under the name ListUtils. */
object ListUtils {
    @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
    @JvmStatic fun take(count: Int, items: Iterable<*>): List<*> = items.take(count)
    @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Any?, defaults: Int) =
        items.joinToString(separator)
    /** TaskRunnable kind 9: a copy of a list (guava's ImmutableList.copyOf). */
    @JvmStatic fun copyOf(items: Collection<*>): List<*> = items.toList()
}

/** require's failure under the name InputChecks. */
object InputChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** emptyList() under the name EmptyListHolder. */
object EmptyListHolder {
    @JvmField val instance: List<Any?> = emptyList()
}

/** LazyColumn under the name LazyLists; [content] gets the real LazyListScope. */
object LazyLists {
    @JvmStatic fun lazyColumn(modifier: RealModifier?, state: Any?, contentPadding: Any?, reverse: Any?, arrangement: Any?, alignment: Any?,
                              flag: Boolean, fling: Any?, content: od2, composer: Composer, changed: Int, default: Int) =
        composer.compose { LazyColumn(Modifier.real(modifier)) { content.invoke(this as LazyListScope) } }
}

/** The alignment lambda of Arrangement.spacedBy under the name SpacingAlignment; only the spacing is kept (as [Arrangement.spaced]). */
class SpacingAlignment(kind: Byte)

/** A function reference (DispatchFunction's base) under the name FunctionRef. */
interface FunctionRef
