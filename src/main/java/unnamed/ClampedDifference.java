/*
 * Subtracts one inset source from another on each side, clamping any negative result to zero. Both
 * operands are queried with the same density, and with the same direction for the directed sides,
 * and each side is computed on its own. Equality, hashing and the text form all use both operands
 * in their order.
 */
package unnamed;

public final class ClampedDifference implements InsetSource {
    public final InsetSource minuend;
    public final InsetSource subtrahend;

    public ClampedDifference(InsetSource minuend, InsetSource subtrahend) {
        this.minuend = minuend;
        this.subtrahend = subtrahend;
    }

    @Override
    public final int fixedStart(ScreenDensity density) {
        // A negative difference becomes 0. For example, a minuend start of 8 and a subtrahend
        // start of 12 give -4, which returns as 0, while 12 minus 8 returns 4.
        int value = this.minuend.fixedStart(density) - this.subtrahend.fixedStart(density);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override
    public final int directedStart(ScreenDensity density, DirectionMode direction) {
        // The direction is passed unchanged to both operands, so each resolves its directed start
        // the same way before the subtraction.
        int value = this.minuend.directedStart(density, direction) - this.subtrahend.directedStart(density, direction);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override
    public final int fixedEnd(ScreenDensity density) {
        int value = this.minuend.fixedEnd(density) - this.subtrahend.fixedEnd(density);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override
    public final int directedEnd(ScreenDensity density, DirectionMode direction) {
        int value = this.minuend.directedEnd(density, direction) - this.subtrahend.directedEnd(density, direction);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClampedDifference)) {
            return false;
        }
        ClampedDifference clampedDifference = (ClampedDifference) obj;
        // Operands are compared position by position, minuend with minuend and subtrahend with
        // subtrahend.
        return StringEquals.areEqual(clampedDifference.minuend, this.minuend) && StringEquals.areEqual(clampedDifference.subtrahend, this.subtrahend);
    }

    @Override
    public final int hashCode() {
        // The minuend's hash is weighted by 31, so swapping the operands usually changes the hash.
        return this.subtrahend.hashCode() + (this.minuend.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Renders as the two operands with a minus sign between them, wrapped in parentheses.
        return "(" + this.minuend + " - " + this.subtrahend + ')';
    }
}
