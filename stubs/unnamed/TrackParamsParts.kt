package unnamed

// media3's TrackSelectionParameters as QueryBuilder (its Builder) names them: the parameters (Query), Guava's
// ImmutableList of strings (Filter, RegularFilter.EMPTY, FilterBuilder), an override (QueryEntry) keyed by its track
// group (EntryKey, id = the track type) and the language-code normaliser (Labels). Nothing in the app builds them.

/** The parameters a builder builds: a copy of its fields (the builder's copyFrom reads them back). */
class Query(builder: QueryBuilder) {
    @JvmField val maxWidth = builder.maxWidth
    @JvmField val maxHeight = builder.maxHeight
    @JvmField val maxDepth = builder.maxDepth
    @JvmField val maxCount = builder.maxCount
    @JvmField val maxSize = builder.maxSize
    @JvmField val maxLimit = builder.maxLimit
    @JvmField val enabled = builder.enabled
    @JvmField val visible = builder.visible
    @JvmField val bodyFilter: Filter = builder.bodyFilter
    @JvmField val titleFilter: Filter = builder.titleFilter
    @JvmField val tagFilter: Filter = builder.tagFilter
    @JvmField val authorFilter: Filter = builder.authorFilter
    @JvmField val dateFilter: Filter = builder.dateFilter
    @JvmField val pageLimit = builder.pageLimit
    @JvmField val pageOffset = builder.pageOffset
    @JvmField val statusFilter: Filter = builder.statusFilter
    @JvmField val sortOrder: SortOrder = builder.sortOrder
    @JvmField val labelFilter: Filter = builder.labelFilter
    @JvmField val strict = builder.strict
    @JvmField val fallbackFilter: Filter = builder.fallbackFilter
    @JvmField val mode = builder.mode
    @JvmField val extended = builder.extended
    @JvmField val ids: Set<Int> = HashSet(builder.ids)
    @JvmField val entries: Map<EntryKey, QueryEntry> = HashMap(builder.entries)
}

/** An immutable list of strings (ImmutableList). */
open class Filter(@JvmField val items: List<String>) {
    companion object { @JvmStatic fun builder() = FilterBuilder() }
}
class RegularFilter(items: List<String>) : Filter(items) {
    companion object { @JvmField val EMPTY = RegularFilter(emptyList()) }
}
class FilterBuilder {
    private val items = ArrayList<String>()
    fun add(item: String): FilterBuilder = apply { items.add(item) }
    fun build(): Filter = RegularFilter(items.toList())
}

/** A track group (id = its track type) and an override of it. */
class EntryKey(@JvmField val id: Int)
class QueryEntry(@JvmField val key: EntryKey)

/** media3's Util.normalizeLanguageCode. */
object Labels {
    @JvmStatic fun normalize(language: String): String = androidx.media3.common.util.Util.normalizeLanguageCode(language) ?: language
}
