package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.dp

/*
 * Names NotificationItemContent holds for Compose, foundation and material3 (its row and its
 * swipe-to-dismiss box); each hands on to the real library.
 */

/** Updater.set ([x62.T]) and the key-hash update ([x62.S]) under the name Updaters. */
object Updaters {
    @JvmStatic fun set(setter: Any, composer: Composer, value: Any?) = x62.T(setter, composer, value)
    @JvmStatic fun commitKeyHash(composer: Composer) = x62.S(composer)
}

/** Box's measure policy and the empty Box ([f40]) under the name Boxes. */
object Boxes {
    @JvmStatic fun boxMeasurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: androidx.compose.ui.Modifier?, composer: Composer, changed: Int) = f40.a(modifier, composer, changed)
}

/** Row's measure policy ([ft5.a]) under the name RowMeasures. */
object RowMeasures {
    @JvmStatic fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
}

/** A column's measure policy ([MeasurePolicy]) under the name ColumnMeasurePolicy. */
interface ColumnMeasurePolicy : Wrapped

/** Column's measure policy ([sp0.a]) under the name ColumnMeasures. */
object ColumnMeasures {
    @JvmStatic fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): ColumnMeasurePolicy =
        sp0.a(arrangement, alignment, composer, changed)
}

/** ComposeUiNode's constructor under the name UiNodeFactories. */
object UiNodeFactories {
    @JvmField val CONSTRUCTOR = NodeFactories.CONSTRUCTOR as NodeFactory
}

/** Color.Unspecified (draws nothing) under the name ColorConstants. */
object ColorConstants {
    @JvmField val DEFAULT: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
}

/** Text helpers under the names StringPrefixes and CharSequences. */
object StringPrefixes {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

object CharSequences {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
}

/** stringResource ([w82.R]) under the name ResourceStrings. */
object ResourceStrings {
    @JvmStatic fun stringResource(id: Int, composer: Composer) = w82.R(id, composer)
}

/** An alignment lambda ([g61]; kind 6 = Alignment.Start) under the name AlignmentLambdas. */
class AlignmentLambdas(kind: Byte) : g61(kind)

/** material3's SwipeToDismissBoxValue under the name SwipeToDismissValue. */
class SwipeToDismissValue(override val real: SwipeToDismissBoxValue) : Wrapped {
    companion object {
        @JvmField val Settled = SwipeToDismissValue(SwipeToDismissBoxValue.Settled)
    }
}

/** material3's SwipeToDismissBoxState under the name SwipeToDismissState. */
class SwipeToDismissState(override val real: SwipeToDismissBoxState) : Wrapped

/** The swipe box's positional threshold (kind 20): 56 dp in pixels at [density], whatever the distance. */
class DensityLambdas(private val density: androidx.compose.ui.unit.Density, @JvmField val kind: Byte) : OnReportSubmitted {
    override fun invoke(distance: Any?): Any = with(density) { 56.dp.toPx() }
}

@Suppress("UNCHECKED_CAST")
private fun swipeState(value: SwipeToDismissBoxValue, density: androidx.compose.ui.unit.Density, confirm: od2, threshold: od2) =
    SwipeToDismissState(SwipeToDismissBoxState(value, density, { confirm(SwipeToDismissValue(it)) as Boolean }, threshold as (Float) -> Float))

/** Saves a swipe state as its current value (kind 25). */
class SaveLambdas(@JvmField val kind: Byte) : zd2 {
    override fun invoke(scope: Any?, state: Any?): Any = (state as SwipeToDismissState).real.currentValue
}

/** Restores a swipe state from its saved value (kind 2). */
class RestoreLambdas(private val density: androidx.compose.ui.unit.Density, private val confirm: od2, private val threshold: od2, @JvmField val kind: Byte) : od2 {
    override fun invoke(saved: Any?): Any = swipeState(saved as SwipeToDismissBoxValue, density, confirm, threshold)
}

/** A Saver from a save and a restore lambda (kind 19). */
class SaverLambdas(save: zd2, restore: od2, @JvmField val kind: Byte) : Wrapped {
    override val real: Saver<Any?, Any> = Saver({ value: Any? -> save(this, value) }, { restore(it) })
}

/** Makes a new swipe state at [initial] (kind 19). */
class StateFactoryLambdas(private val initial: SwipeToDismissValue, private val density: androidx.compose.ui.unit.Density,
    private val confirm: od2, private val threshold: od2, @JvmField val kind: Byte) : ProfileEditor {
    override fun invoke(): Any = swipeState(initial.real, density, confirm, threshold)
}

/** rememberSaveable with a saver under the name Saveables. */
object Saveables {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, saver: SaverLambdas, init: ld2, composer: Composer, changed: Int): Any? {
        return composer.value { rememberSaveable<Any>(*inputs, saver = saver.real as Saver<Any, out Any>) { init()!! } }
    }
}

/**
 * material3's SwipeToDismissBox under the name SwipeToDismissBoxes: no background content and the
 * default modifier when null; the three flags come as false and are read as material3's defaults
 * (both directions and gestures on), so that the row can be swiped away.
 */
object SwipeToDismissBoxes {
    @JvmStatic
    fun swipeToDismissBox(state: SwipeToDismissState, background: Any?, startToEnd: Boolean, endToStart: Boolean, gestures: Boolean,
        modifier: Any?, content: Any, composer: Composer, changed: Int) = composer.compose {
        SwipeToDismissBox(state.real, { if (background != null) rowContent(background, this, currentComposer) },
            (modifier as? androidx.compose.ui.Modifier) ?: androidx.compose.ui.Modifier) { rowContent(content, this, currentComposer) }
    }

    /** Composes a row content lambda (a [ks0] or a decompiled one) in [scope]. */
    private fun rowContent(block: Any, scope: RowScope, composer: androidx.compose.runtime.Composer) {
        if (block is ks0) block.invoke(scope, composer, 0) else WrappingLambda(block).invoke(scope, composer, 0)
    }
}

/** A composition local as the decompiled code holds one ([CompositionLocalRef]) under the name ProvidableCompositionLocal. */
interface ProvidableCompositionLocal : Wrapped
