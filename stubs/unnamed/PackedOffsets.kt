@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Offset

/** Compose's Offset as its packed long (x and y as float bits): its text. */
object PackedOffsets {
    @JvmStatic fun describe(packed: Long) = Offset(packed).toString()
}
