package unnamed

import androidx.compose.foundation.layout.Arrangement as RealArrangement

/** Holds shrunk Compose statics: Arrangement's values (a_2 Start, b End, c Top, d Bottom). */
object qn7 {
    @JvmField val a_2 = Arrangement(RealArrangement.Start)
    @JvmField val b = Arrangement(RealArrangement.End)
    @JvmField val c = Arrangement(RealArrangement.Top)
    @JvmField val d = Arrangement(RealArrangement.Bottom)
}
