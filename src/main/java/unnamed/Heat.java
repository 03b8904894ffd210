/*
 * Map item carrying a count at a geographic point with a dim flag, and compared and hashed by all
 * three fields.
 */
package unnamed;

import java.util.List;

public final class Heat implements MapItem {
    public final int count;
    public final GeoPoint at;
    public final boolean dim;

    public Heat(int count, GeoPoint at, boolean dim) {
        this.count = count;
        this.at = at;
        this.dim = dim;
    }

    @Override // unnamed.MapItem
    public final GeoPoint getAt() {
        return this.at;
    }

    @Override // unnamed.MapItem
    public final List getSegments() {
        // Every Heat returns the same shared zs1.q list instead of segments of its own.
        return zs1.q;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Heat) {
                Heat obj = (Heat) other;
                if (this.count != obj.count) return false;
                // at must be non-null here and in hashCode, or NullPointerException is thrown.
                if (!this.at.equals(obj.at)) return false;
                if (this.dim != obj.dim) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: count 2, an at hash of 5 and dim true give (2×31 + 5)×31 + 1231 = 3308, since
        // Boolean.hashCode(true) is 1231.
        int hash = Integer.hashCode(this.count) * 31;
        return Boolean.hashCode(this.dim) + ((this.at.hashCode() + hash) * 31);
    }

    public final String toString() {
        int count = this.count;
        GeoPoint geoPoint = this.at;
        boolean dim = this.dim;
        StringBuilder sb = new StringBuilder("Heat(count=");
        sb.append(count);
        sb.append(", at=");
        sb.append(geoPoint);
        sb.append(", dim=");
        sb.append(dim);
        sb.append(")");
        return sb.toString();
    }
}
