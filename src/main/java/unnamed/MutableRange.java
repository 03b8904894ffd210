/*
 * Mutable pair of ints, start and end, tagged with a kind byte fixed at construction.
 * captureBounds fills the pair from a view's left and top, and getCode maps end through a fixed
 * table. toString gives the start/end form only for kind 3.
 */
package unnamed;

import android.view.View;

public final class MutableRange {
    public int start;
    public int end;
    public final byte kind;

    public MutableRange(int start, int end, byte kind) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    /**
     * Leaves start and end at 0.
     */
    public MutableRange(byte kind) {
        this.kind = kind;
    }

    // Maps the value held in end to its code; unknown values give 0.
    public int getCode() {
        // Only end is read; start plays no part in the code. For example, end 42 gives 16.
        switch (this.end) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 29:
                return 12;
            case 42:
                return 16;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            default:
                return 0;
        }
    }

    public void captureBounds(BoundsSnapshot snapshot) {
        View view = snapshot.view;
        this.start = view.getLeft();
        this.end = view.getTop();
        // Right and bottom are read here, but the range holds only left and top.
        view.getRight();
        view.getBottom();
    }

    @Override
    public String toString() {
        byte type = this.kind;
        switch (type) {
            case 3:
                return TextUtil.appendAndClose(new StringBuilder("MutableRange(start=").append(this.start).append(", end="), this.end, ')');

            default:
                // Other kinds fall back to Object's default text.
                return super.toString();
        }
    }
}
