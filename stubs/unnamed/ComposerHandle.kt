package unnamed

import androidx.compose.runtime.Composer as RealComposer

/** The composer ([Composer]) under the name ComposerHandle. */
open class ComposerHandle(real: RealComposer) : UiComposer(real)
