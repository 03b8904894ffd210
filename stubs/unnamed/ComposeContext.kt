package unnamed

import androidx.compose.runtime.Composer as RealComposer

/** The composer ([Composer]) under the name ComposeContext (RenderLambda's restart takes it so). */
open class ComposeContext(real: RealComposer) : ComposerHandle(real)
