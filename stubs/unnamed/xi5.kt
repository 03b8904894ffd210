package unnamed

/** The modifier ([Modifier]) under its shrunk name xi5; z = the empty Modifier companion. */
interface xi5 : UiModifier {
    companion object {
        @JvmField val z: xi5 = Modifier.EMPTY
    }
}
