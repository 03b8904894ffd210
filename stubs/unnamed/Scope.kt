package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope as RealColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment as RealAlignment
import androidx.compose.ui.Modifier as RealModifier

/**
 * Stands in for the receivers of Compose's layout content lambdas (ColumnScope, RowScope, BoxScope, LazyItemScope;
 * names: vp0, ColumnScope, ComposeScope, ItemScope …, interfaces of this class) as the decompiled lambdas cast them;
 * [WrappingLambda] hands one to them in place of the real scope.
 */
class Scope(override val real: Any) : Wrapped, vp0, ColumnScope, ComposeScope, ItemScope, ComposeKeyRef, RowContent, ColumnContent, FlowContent,
    ButtonScope, ChipScope, CategoryScope, ShareScope, SectionScope, ListScope {
    /** Modifier.align in this scope. */
    fun align(modifier: RealModifier?, alignment: Any?): Modifier {
        val m = Modifier.real(modifier)
        val a = unwrap(alignment)
        return Modifier.of(when (real) {
            is RealColumnScope -> with(real) { m.align(a as RealAlignment.Horizontal) }
            is RowScope -> with(real) { m.align(a as RealAlignment.Vertical) }
            // A horizontal alignment in a box (MapContent's column pieces in the map's box) keeps the top edge.
            is BoxScope -> with(real) { m.align(a as? RealAlignment ?: androidx.compose.ui.BiasAlignment((a as androidx.compose.ui.BiasAlignment.Horizontal).bias, -1f)) }
            else -> m
        })
    }

    override fun a(modifier: RealModifier?, alignment: Any?) = align(modifier, alignment)

    companion object {
        /** [receiver] as the decompiled lambdas take it: a layout scope wrapped, anything else as it is. */
        @JvmStatic
        fun of(receiver: Any?): Any? =
            if (receiver is RealColumnScope || receiver is RowScope || receiver is BoxScope || receiver is LazyItemScope) Scope(receiver) else receiver
    }
}
