package unnamed

/** The Modifier companion ([Modifier.EMPTY]) under the name EmptyModifier. */
interface EmptyModifier : UiModifier {
    companion object {
        @JvmField val INSTANCE: Modifier = Modifier.EMPTY
        @JvmField val instance: EmptyModifier = Modifier.EMPTY
    }
}
