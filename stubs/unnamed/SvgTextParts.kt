/*
 * Wraps kotlin.text's Regex and kotlin.sequences calls; each match is wrapped as a RegexMatch
 * lazily, as the sequence is walked.
 */
package unnamed

/**
 * kotlin.text and kotlin.sequences pieces under the names SvgParser and SampleMapper call them:
 * Regex ([TextRegex]), Regex.findAll's sequence ([MatchSequence]), Sequence.map ([MappedSequence])
 * and toList ([SequenceUtils]), and the string helpers they use.
 */
class TextRegex(pattern: String) {
    @JvmField val regex = Regex(pattern)
    @JvmField val nativePattern: java.util.regex.Pattern = regex.toPattern()

    companion object {
        @JvmStatic fun findAll(regex: TextRegex, input: CharSequence) = MatchSequence(regex.regex.findAll(input).map(::RegexMatch))
    }
}

/** MatchResult.groupValues as SvgParser casts it. */
interface GroupValues : List<String>

class MatchSequence(private val matches: Sequence<RegexMatch>) : Sequence<RegexMatch> by matches

class MatchSequenceIterator(sequence: MatchSequence) : Iterator<RegexMatch> by sequence.iterator()

class MappedSequence(private val source: Sequence<*>, private val mapper: ValueConsumer) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = source.map { mapper.invoke(it) }.iterator()
}

object SequenceUtils {
    @JvmStatic fun toList(sequence: Sequence<*>): List<Any?> = sequence.toList()
}

/**
 * findNext ignores the matcher's own position and state, searching anew from [from] with its
 * pattern.
 */
object RegexUtils {
    /** Regex.find from [from] on the matcher's pattern. */
    @JvmStatic fun findNext(matcher: java.util.regex.Matcher, from: Int, input: CharSequence): RegexMatch? =
        matcher.pattern().toRegex().find(input, from)?.let(::RegexMatch)
}

object NumberPatterns {
    @JvmStatic fun isFloatLiteral(text: String): Boolean = text.toFloatOrNull() != null
}

object StringChecks {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = TextChecks.startsWith(text, prefix, ignoreCase)
}

object StringFunctions {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
    @JvmStatic fun requireNonNegativeLimit(limit: Int) = require(limit >= 0) { "Limit must be non-negative, but was $limit" }
}

object ListFactory {
    @JvmStatic fun listOf(element: Any?): List<Any?> = kotlin.collections.listOf(element)
    @JvmStatic fun single(element: Any?): List<Any?> = kotlin.collections.listOf(element)
}

object IterableUtils {
    @JvmStatic fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int) = IterableSizes.collectionSizeOrDefault(iterable, default)
    @JvmStatic fun contains(iterable: Iterable<*>, element: Any?) = iterable.contains(element)
}

object Strings {
    @JvmStatic fun concat(prefix: String, value: Any?): String = prefix + value
    @JvmStatic fun isBlank(value: String): Boolean = value.isBlank()
}
