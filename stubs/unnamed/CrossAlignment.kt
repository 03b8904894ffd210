package unnamed

/** An alignment ([Alignment]) under the name CrossAlignment. */
interface CrossAlignment : Wrapped {
    companion object {
        /** The cross-axis alignment a FlowRow uses by default (top). */
        operator fun invoke(): CrossAlignment = UiConstants.ROW_ALIGNMENT as CrossAlignment
    }
}
