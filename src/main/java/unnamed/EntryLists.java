/*
 * Supplies one shared EntryList built with 0, and fresh ones through create.
 */
package unnamed;

public abstract class EntryLists {
    public static final EntryList EMPTY;

    public static final EntryList create() {
        return new EntryList();
    }

    static {
        EMPTY = new EntryList(0);
    }
}
