/*
 * Holds a density converter together with a packed long of constraints, compared and hashed by
 * value. b converts Constraints.h of the packed value to dp, but only when Constraints.d holds for
 * it; otherwise it gives positive infinity. a attaches a BoxConstraintsModifier for the given
 * alignment to a modifier chain.
 */
package unnamed;

public final class BoxWithConstraintsScopeImpl implements BoxWithConstraintsScope {
    public final DensityConverter density;
    public final long constraints;

    public BoxWithConstraintsScopeImpl(MeasuringScope density, long constraints) {
        super();
        this.density = density;
        this.constraints = constraints;
    }

    @Override
    public final Modifier3 a(Modifier3 receiver, e10 alignment) {
        // The false flag is fixed here, so callers can pick only the alignment.
        return receiver.then(new BoxConstraintsModifier(alignment, false));
    }

    public final float b() {
        float size;
        // When Constraints.d is false there is no finite size to convert, so infinity stands in.
        if (Constraints.d(this.constraints)) {
            size = this.density.toDp(Constraints.h(this.constraints));
        } else {
            size = Float.POSITIVE_INFINITY;
        }

        return size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BoxWithConstraintsScopeImpl) {
                BoxWithConstraintsScopeImpl that = (BoxWithConstraintsScopeImpl) other;
                // Equality needs both the density, checked with StringUtils.areEqual, and the
                // constraints, checked with Constraints.b, to match.
                if (StringUtils.areEqual(this.density, that.density) && Constraints.b(this.constraints, that.constraints)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Density hash times 31 plus the hash of the long.
        return Long.hashCode(this.constraints) + this.density.hashCode() * 31;
    }

    @Override
    public final String toString() {
        String constraintsText = Constraints.l(this.constraints);
        return "BoxWithConstraintsScopeImpl(density=" + this.density + ", constraints=" + constraintsText + ")";
    }
}
