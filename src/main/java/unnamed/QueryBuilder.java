/*
 * Collects the settings for a Query in mutable public fields and passes itself to the Query
 * constructor on build. The no-argument constructor sets every limit to Integer.MAX_VALUE and
 * every filter to RegularFilter.EMPTY. copyFrom reloads all fields from an existing Query.
 * Mutators return this so calls can be chained, and addEntry keeps at most one entry per key id.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

@SuppressWarnings({"unused", "WeakerAccess"})
public class QueryBuilder {
    public int maxWidth;
    public int maxHeight;
    public int maxDepth;
    public int maxCount;
    public int maxSize;
    public int maxLimit;
    public boolean enabled;
    public boolean visible;
    public Filter bodyFilter;
    public Filter titleFilter;
    public Filter tagFilter;
    public Filter authorFilter;
    public Filter dateFilter;
    public int pageLimit;
    public int pageOffset;
    public Filter statusFilter;
    public SortOrder sortOrder;
    public Filter labelFilter;
    public boolean strict;
    public Filter fallbackFilter;
    public int mode;
    public boolean extended;
    // Keyed by the full EntryKey, yet removeByIdentifier matches only on key.id, so two different
    // keys with the same id cannot both stay through addEntry.
    public HashMap<EntryKey, QueryEntry> entries;
    // Ids switched on by setIdEnabled; as a set, enabling an id twice stores it once and disabling
    // an absent id does nothing.
    public HashSet<Integer> ids;

    public QueryBuilder() {
        maxWidth = Integer.MAX_VALUE;
        maxHeight = Integer.MAX_VALUE;
        maxDepth = Integer.MAX_VALUE;
        maxCount = Integer.MAX_VALUE;
        maxSize = Integer.MAX_VALUE;
        maxLimit = Integer.MAX_VALUE;
        enabled = true;
        visible = true;
        RegularFilter empty = RegularFilter.EMPTY;
        bodyFilter = empty;
        titleFilter = empty;
        tagFilter = empty;
        authorFilter = empty;
        dateFilter = empty;
        pageLimit = Integer.MAX_VALUE;
        pageOffset = Integer.MAX_VALUE;
        statusFilter = empty;
        sortOrder = SortOrder.DEFAULT;
        labelFilter = empty;
        strict = true;
        fallbackFilter = empty;
        mode = 0;
        extended = false;
        entries = new HashMap<>();
        ids = new HashSet<>();
    }

    public Query build() {
        return new Query(this);
    }

    public QueryBuilder removeByIdentifier(final int identifier) {
        // Removal goes through the iterator because removing from the map inside a for-each loop
        // would throw ConcurrentModificationException. Every entry with a matching id is dropped,
        // and when none match the map stays unchanged.
        for (Iterator<QueryEntry> i = entries.values().iterator(); i.hasNext(); ) {
            final QueryEntry entry = i.next();
            if (entry.key.id == identifier) {
                i.remove();
            }
        }
        return this;
    }

    public QueryBuilder addEntry(QueryEntry entry) {
        final EntryKey key = entry.key;
        // remove entries with same identifier as entry
        removeByIdentifier(key.id);
        // Because removal happens first, an entry whose key shares the id but differs otherwise is
        // replaced rather than kept alongside.
        entries.put(key, entry);
        return this;
    }

    public QueryBuilder setLabels(String... labels) {
        final FilterBuilder builder = Filter.builder();
        for (String label : labels) {
            builder.add(Labels.normalize(label));
        }
        labelFilter = builder.build();
        // Any label change, including clearing, also turns strict off.
        strict = false;
        return this;
    }

    public QueryBuilder clearLabels() {
        // Passing no varargs builds a filter from zero labels, and like any setLabels call it also
        // clears strict.
        return setLabels();
    }

    public QueryBuilder disableFilter() {
        strict = false;
        return this;
    }

    public QueryBuilder setIdEnabled(int id, boolean enabledState) {
        if(enabledState) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        return this;
    }

    public final void copyFrom(Query query) {
        maxWidth = query.maxWidth;
        maxHeight = query.maxHeight;
        maxDepth = query.maxDepth;
        maxCount = query.maxCount;
        maxSize = query.maxSize;
        maxLimit = query.maxLimit;

        enabled = query.enabled;
        visible = query.visible;

        bodyFilter = query.bodyFilter;
        titleFilter = query.titleFilter;
        tagFilter = query.tagFilter;
        authorFilter = query.authorFilter;
        dateFilter = query.dateFilter;
        pageLimit = query.pageLimit;
        pageOffset = query.pageOffset;
        statusFilter = query.statusFilter;
        sortOrder = query.sortOrder;
        labelFilter = query.labelFilter;
        strict = query.strict;
        fallbackFilter = query.fallbackFilter;
        mode = query.mode;
        extended = query.extended;

        // The set and map are copied rather than shared, so later edits through this builder leave
        // the query's collections unchanged.
        ids = new HashSet<>(query.ids);
        entries = new HashMap<>(query.entries);
    }

    public QueryBuilder setNoFilter() {
        mode = -3;
        return this;
    }

    // Leaves every field at its default value.
    public QueryBuilder(int i) {}
}
