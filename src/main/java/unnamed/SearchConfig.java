/*
 * Immutable settings value whose no-argument constructor supplies defaults: enabled, a minimum of
 * 5 posts, three tiers, a limit of 5 and two region names. equals compares all five fields, using
 * StringUtils.areEqual for the lists, and hashCode chains them through helper combiners with a
 * factor of 31.
 */
package unnamed;

import java.util.List;

public final class SearchConfig {
    public static final ExpandConfigCompanion Companion = new ExpandConfigCompanion();
    public final boolean enabled;
    public final int minPosts;
    public final List<Integer> tiers;
    public final int farLimit;
    public final List<String> regions;

    public SearchConfig() {
        // Default tiers are 2000, 5000 and 15000, in that order; list equality depends on that
        // order only as far as StringUtils.areEqual does.
        this(true, 5, CollectionUtils.listOf(new Integer[]{2000, 5000, 15000}),
                5, CollectionUtils.listOf(new String[]{"nyu", "flushing"}));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchConfig)) {
            return false;
        }
        SearchConfig config = (SearchConfig) other;
        if (this.enabled != config.enabled) {
            return false;
        }
        if (this.minPosts != config.minPosts) {
            return false;
        }
        if (!StringUtils.areEqual(this.tiers, config.tiers)) {
            return false;
        }
        if (this.farLimit != config.farLimit) {
            return false;
        }
        if (!StringUtils.areEqual(this.regions, config.regions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The regions hash is added last, outside the nested combine calls, which fold in the
        // enabled, minPosts, tiers and farLimit values from the inside out.
        return this.regions.hashCode() + StringBuilders.combineHash(this.farLimit, TextFormats.combineHash(this.tiers, StringBuilders.combineHash(this.minPosts, Boolean.hashCode(this.enabled) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The tiers field is printed under the label "tiersM".
        return "Config(enabled=" + this.enabled + ", minPosts=" + this.minPosts + ", tiersM=" + this.tiers + ", farLimit=" + this.farLimit + ", regions=" + this.regions + ")";
    }

    public SearchConfig(boolean z, int i, List list, int i2, List list2) {
        // Calling getClass makes a null list throw NullPointerException before any field is set.
        list.getClass();
        list2.getClass();
        this.enabled = z;
        this.minPosts = i;
        this.tiers = list;
        this.farLimit = i2;
        this.regions = list2;
    }
}
