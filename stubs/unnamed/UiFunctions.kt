package unnamed

/** Holds Color(argb) (packed, [uw0.d]) under the name UiFunctions. */
object UiFunctions {
    @JvmStatic fun color(argb: Long) = uw0.d(argb)
}
