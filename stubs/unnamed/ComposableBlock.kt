package unnamed

/** A composable lambda ([ks0]) made under the name ComposableBlock. */
open class ComposableBlock(key: Int, tracked: Boolean, block: Any) : ks0(key, tracked, block)
