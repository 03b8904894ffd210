package unnamed

/** Holds Int.sp (packed, [fa2.U]) under the name TextUnits. */
object TextUnits {
    @JvmStatic fun sp(value: Int) = fa2.U(value)
    @JvmStatic fun fontSizeOf(value: Int) = fa2.U(value)
}
