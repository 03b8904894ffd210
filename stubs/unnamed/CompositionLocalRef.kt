package unnamed

import androidx.compose.runtime.CompositionLocal

/**
 * Stands in for a composition local as the decompiled code holds one when it casts the value to one of its own
 * names: [Composer.consume] reads the real local and hands the value through [convert] (e.g. Density to
 * [PixelDensity]).
 */
open class CompositionLocalRef(override val real: CompositionLocal<*>, @JvmField val convert: (Any?) -> Any?) : Wrapped, ProvidableCompositionLocal
