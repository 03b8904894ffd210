/*
 * Adapts insets to padding values. Each side reads the inset in pixels from insets using the
 * stored density, then converts it to dp through that same density. Left and right also take the
 * layout direction and pass it to insets, so the side each one reports follows that direction. Two
 * instances are equal when both insets and density are equal, and hashCode mixes the same two
 * fields, keeping equals and hashCode consistent.
 */
package unnamed;

public final class InsetsPaddingValues implements PaddingValues {
    public final Insets insets;
    public final DensityImpl density;

    @Override
    public final float calculateTopPadding() {
        Insets self = this.insets;
        Density density = this.density;

        int insetValue = self.top(density);
        return density.toDp(insetValue);
    }

    @Override
    public final float calculateBottomPadding() {
        Insets self = this.insets;
        Density density = this.density;

        int insetValue = self.bottom(density);
        return density.toDp(insetValue);
    }

    @Override
    public final float calculateLeftPadding(LayoutDirection direction) {
        Insets self = this.insets;
        Density density = this.density;

        int insetValue = self.left(density, direction);
        return density.toDp(insetValue);
    }

    @Override
    public final float calculateRightPadding(LayoutDirection direction) {
        Insets self = this.insets;
        Density density = this.density;

        int insetValue = self.right(density, direction);
        return density.toDp(insetValue);
    }

    @Override
    public final String toString() {
        Insets insets = this.insets;
        DensityImpl density = this.density;

        // Both fields appear in the text, matching the fields used by equals.
        return "InsetsPaddingValues(insets=" + insets + ", density=" + density + ")";
    }

    @Override
    public final int hashCode() {
        Insets insets = this.insets;
        DensityImpl density = this.density;

        int hash = insets.hashCode();
        // Standard 31-multiplier mix: hashes of 2 and 5 give 2*31+5 = 67.
        return hash * 31 + density.hashCode();
    }

    public InsetsPaddingValues(final Insets insets, final DensityImpl density) {
        this.insets = insets;
        this.density = density;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof InsetsPaddingValues)) {
                return false;
            }
            InsetsPaddingValues paddingValues = (InsetsPaddingValues) object;

            Insets insets = this.insets;
            Insets obj = paddingValues.insets;

            if (Equality.areEqual(insets, obj) && density.equals(paddingValues.density)) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }
}
