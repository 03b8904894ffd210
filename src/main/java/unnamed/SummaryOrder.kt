package unnamed

/** Sort keys of lists (kind 11: a conversation summary's latest activity time, ISO text). */
class KeySelector(private val kind: Byte) : (Any?) -> Comparable<*>? {
    override fun invoke(item: Any?): Comparable<*>? = (item as ConversationSummary).let {
        it.latestMessage?.createdAt ?: it.conversation?.updatedAt ?: it.conversation?.createdAt
    }
}

/** Orders by [selector] (kind 0: newest first). */
class ComparatorLambda(private val selector: (Any?) -> Comparable<*>?, private val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(selector(b), selector(a))
}
