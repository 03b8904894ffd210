package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange

// The names AbstractFlowRunner (a foundation gesture runner) reads: its event is a pointer event whose changes
// (a) it consumes (a()), a guess from processAll's shape.

typealias d25 = PointerEvent

val PointerEvent.a: List<PointerInputChange> get() = changes

fun PointerInputChange.a() = consume()

/** A merged lambda that AbstractFlowRunner keeps (kind 17); its body is not in the tree and nothing calls it. */
class s(@JvmField val kind: Byte)
