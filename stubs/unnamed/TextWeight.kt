package unnamed

/** Holds FontWeight's values under the name TextWeight. */
object TextWeight {
    @JvmField val bold = z92.v
}
