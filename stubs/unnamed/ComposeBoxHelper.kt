package unnamed

import androidx.compose.ui.Modifier as RealModifier

/** Holds Box's pieces under the name ComposeBoxHelper: its measure policy ([f40.c]) and the empty Box ([f40.a]). */
object ComposeBoxHelper {
    @JvmStatic fun boxMeasurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
    @JvmStatic fun boxPolicy(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
    @JvmStatic fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
    @JvmStatic fun createBoxPolicy(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: RealModifier?, composer: Composer, changed: Int) = f40.a(modifier, composer, changed)

    /** A box's content scope outside its content lambda (BoxScopeInstance), as the call screen's layers get it. */
    @JvmField val scope = Scope(Class.forName("androidx.compose.foundation.layout.BoxScopeInstance").getField("INSTANCE").get(null))
}
