package unnamed

/** The Modifier companion (the empty modifier, [Modifier.EMPTY]) under its shrunk name qa4: qa4.b. */
interface qa4 : ta4 {
    companion object {
        @JvmField val b: qa4 = Modifier.EMPTY
    }
}
