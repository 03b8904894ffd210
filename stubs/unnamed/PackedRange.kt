package unnamed

import androidx.compose.ui.text.TextRange

/** Compose's TextRange as its packed long (start in the high, end in the low 32 bits): equality, hash seed and text. */
object PackedRange {
    /** Compose's stability flags of TextRange (its `$stable` field: 0, stable), read by the code and not used. */
    @JvmField val SEED = 0

    @JvmStatic fun rangesEqual(a: Long, b: Long) = range(a) == range(b)

    @JvmStatic fun describe(packed: Long) = range(packed).toString()

    private fun range(packed: Long) = TextRange((packed shr 32).toInt(), packed.toInt())
}
