package unnamed

import androidx.compose.ui.Alignment as RealAlignment

/**
 * Stands in for the alignment lambda of a spaced arrangement ([ml]) under its shrunk name g61; the decompiled code
 * only uses kind 6, taken here as Alignment.Start (guess: the lambda captures nothing, so its alignment is fixed).
 */
open class g61(@JvmField val kind: Byte) {
    open val alignment: Any? get() = if (kind.toInt() == 6) RealAlignment.Start else null

    companion object {
        /** Compose's throwIllegalStateException. */
        @JvmStatic fun o(message: String): Nothing = throw IllegalStateException(message)
    }
}
