/*
 * Holds a list of TrackGroupState entries built by ev2.q and answers whether any track of a given
 * type is selected. Equality and hash depend on that list alone. EMPTY is built from in5.u.
 */
package unnamed;

public final class nz6 {
    public static final nz6 EMPTY;
    public final ev2 groups;

    public nz6(in5 groupList) {
        this.groups = ev2.q(groupList);
    }

    /**
     * Returns true at the first group whose type matches and whose trackSelected has a true entry.
     * No groups gives false.
     */
    public boolean hasSelectedType(int targetType) {
        for (int i = 0; i < this.groups.size(); i++) {
            TrackGroupState tgh = (TrackGroupState) this.groups.get(i);
            for (boolean selected : tgh.trackSelected) {
                if (selected && tgh.trackGroup.type == targetType) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        nz6 other = (nz6) o;
        return this.groups.equals(other.groups);
    }

    @Override
    public int hashCode() {
        return this.groups.hashCode();
    }

    static {
        ListCursor cursor = ev2.r;
        EMPTY = new nz6(in5.u);
        FieldIds.toFieldId(0);
    }
}
