package unnamed

/** Holds Composer.Empty under its shrunk name: ru0.a (see [qu0]). */
object ru0 {
    @JvmField val a: qu0 = qu0.EMPTY
}
