package unnamed

/** A composable lambda ([ks0]) made under the name SlotKey. */
open class SlotKey(key: Int, tracked: Boolean, block: Any) : ks0(key, tracked, block)
