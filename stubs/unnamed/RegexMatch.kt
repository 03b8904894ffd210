package unnamed

/** Stands in for kotlin.text.MatchResult; [groupValues] comes as a [GroupValueList]. */
class RegexMatch(private val result: MatchResult) : MatchResult by result {
    override val groupValues: List<String> get() = GroupValueList(result.groupValues)

    fun groupValues(): List<String> = groupValues
}

/** Stands in for MatchResult.groupValues' list. */
class GroupValueList(values: List<String>) : GroupValues, List<String> by values

/** A kotlin.text.Regex whose match (matchEntire) hands out a [RegexMatch]. */
class MatchPattern(pattern: String) {
    private val regex = Regex(pattern)

    fun matches(input: CharSequence): Boolean = regex.matches(input)

    fun match(input: CharSequence): RegexMatch? = regex.matchEntire(input)?.let(::RegexMatch)
}
