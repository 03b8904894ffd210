/*
 * Parcelable pair of a name string and a Bundle, written as fields 1 and 2 inside one object
 * header and read back through CREATOR.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class NamedBundle extends ParcelableBase {

    public final Bundle bundle;
    public final String name;

    public static final Parcelable.Creator<NamedBundle> CREATOR = new BundleCreator((byte) 9);

    public NamedBundle(Bundle bundle, String args) {
        super();
        this.name = args;
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        // beginObjectHeader returns the start position that finishObjectHeader needs, so the two
        // calls must bracket every field write.
        int containerStart = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeString(dest, 1, this.name);
        ParcelWriter.writeBundle(dest, 2, this.bundle);
        ParcelWriter.finishObjectHeader(containerStart, dest);
    }
}
