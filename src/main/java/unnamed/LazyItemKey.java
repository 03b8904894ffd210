/*
 * Parcelable key that wraps one int index and uses value equality: equal indices mean equal keys,
 * and hashCode returns the index itself.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LazyItemKey implements Parcelable {
    public static final Creator<LazyItemKey> CREATOR;
    public final int index;

    public LazyItemKey(final int index) {
        this.index = index;
    }

    @Override
    public final int describeContents() {
        // A value of 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LazyItemKey)) {
            return false;
        }
        if (this.index != ((LazyItemKey) o).index) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Index 7 hashes to 7, so unequal keys never share a hash.
        return this.index;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DefaultLazyKey(index=");
        sb.append(this.index);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Only the index is written, so CREATOR must read back a single int.
        parcel.writeInt(this.index);
    }

    static {
        CREATOR = (Creator) new BundleCreator((byte) 12);
    }
}
