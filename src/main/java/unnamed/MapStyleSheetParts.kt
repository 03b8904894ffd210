/*
 * Supplies the map-style sheet's small lambdas: two cast their receiver to a semantics or draw
 * scope and act on it, and the restart lambdas call a MapStyleScreensKt composable again with the
 * arguments captured at construction. Every restart lambda ignores the changed argument it is
 * given and passes its own stored flags, with bit 1 set, through fa2.p0 together with the composer
 * cast to UiComposer. Each invoke returns Unit.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

// The map-style sheet's own pieces (MapStyleScreensKt): its restart lambdas, a card's click and semantics, the lock icon.

/** A style card's semantics: its name and tier as the description, and whether it is the chosen style. */
class CardSemanticsLambda(private val kind: Byte, private val name: String, private val tier: String, private val isSelected: Boolean) : ValueConsumer {
    override fun invoke(receiver: Any?): Any {
        // The cast throws ClassCastException when the receiver is not a semantics receiver; kind
        // is stored but never read here.
        val semantics = receiver as SemanticsPropertyReceiver
        // Name and tier are joined by a comma, so "Dark" and "Pro" read as "Dark, Pro".
        semantics.contentDescription = "$name, $tier"
        semantics.selected = isSelected
        return Unit
    }
}

/** The lock icon (kind 5): a shackle over a solid body, in [color]. */
class IconDrawLambda(private val kind: Byte, private val color: Long) : ValueConsumer {
    override fun invoke(receiver: Any?): Any {
        val draw = receiver as DrawScope
        val w = draw.size.width
        val h = draw.size.height
        // The Long is reinterpreted as ULong so that its bits pass unchanged to Color's
        // packed-value constructor.
        val c = Color(color.toULong())
        // The top half of an ellipse, from 180 to 360 degrees: on a 100 by 100 canvas it spans x
        // 25 to 75 and y 8 to 38, stroked 12 wide.
        draw.drawArc(c, 180f, 180f, false, Offset(w * 0.25f, h * 0.08f), Size(w * 0.5f, h * 0.6f), style = Stroke(w * 0.12f))
        // On the same canvas the body fills x 15 to 85 and y 42 to 92, just under the shackle's
        // ends at y 38.
        draw.drawRect(c, Offset(w * 0.15f, h * 0.42f), Size(w * 0.7f, h * 0.5f))
        return Unit
    }
}

/** Restart lambda of MapStyleSheet. */
class MapStyleSheetRestart(
    private val selectedId: String?, private val isMember: Boolean, private val onSelect: ValueConsumer, private val onLearn: ValueProvider,
    private val modifier: UiModifier?, private val onLockedSelect: ValueConsumer?, private val changed: Int,
) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        // The constructor's changed, not the parameter of the same name, supplies the flags; or 1
        // sets the lowest bit before the call.
        MapStyleScreensKt.MapStyleSheet(selectedId, isMember, onSelect, onLearn, modifier, onLockedSelect, composer as UiComposer, fa2.p0(this.changed or 1))
        return Unit
    }
}

/** Restart lambda of LockSheet (kind 6). */
class ComposableRestart(
    private val style: StyleParams, private val onLearn: ValueProvider, private val onDismiss: ValueProvider, private val modifier: UiModifier?,
    private val changed: Int, private val kind: Byte,
) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        MapStyleScreensKt.LockSheet(style, onLearn, onDismiss, modifier, composer as UiComposer, fa2.p0(this.changed or 1))
        return Unit
    }
}

/** Restart lambda of StylePreviewRow (kind 1). */
class ModifierRestart(private val modifier: UiModifier?, private val changed: Int, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        MapStyleScreensKt.StylePreviewRow(modifier, composer as UiComposer, fa2.p0(this.changed or 1))
        return Unit
    }
}

/** Restart lambda of StyleSwatch (kind 23). */
class PairRestart(private val style: StyleParams, private val modifier: UiModifier?, private val changed: Int, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        MapStyleScreensKt.StyleSwatch(style, modifier, composer as UiComposer, fa2.p0(this.changed or 1))
        return Unit
    }
}

/** Restart lambda of StyleCard. */
class StyleCardRestart(
    private val style: StyleParams, private val isSelected: Boolean, private val unlocked: Boolean, private val weight: WeightElement,
    private val onClick: ValueProvider, private val changed: Int,
) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        MapStyleScreensKt.StyleCard(style, isSelected, unlocked, weight, onClick, composer as UiComposer, fa2.p0(this.changed or 1))
        return Unit
    }
}
