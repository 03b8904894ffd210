package unnamed

/** A composable lambda ([ks0]) under the name ComposableBlock. */
interface ComposableBlock : Wrapped
