/*
 * Returns the list it was built with on every newValue call, not a copy, so later changes to that
 * list show up for every caller.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder implements ValueProvider {
    public final byte kind;
    public final ArrayList items;

    public ListHolder(ArrayList messages, byte kind) {
        this.kind = kind;
        this.items = messages;
    }

    @Override
    public final Object newValue() {
        byte kind = this.kind;
        return this.items;
    }
}
