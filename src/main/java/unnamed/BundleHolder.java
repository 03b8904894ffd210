/*
 * Parcelable wrapper around a Bundle that must not be null. writeToParcel writes the bundle as
 * field 1 inside an object header started with 20293.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleHolder extends ParcelableBase {
    public final Bundle bundle;
    public static final Parcelable.Creator<BundleHolder> CREATOR = new BundleCreator((byte) 11);

    public BundleHolder(Bundle bundle) {
        // The getClass call throws NullPointerException at once for a null bundle.
        bundle.getClass();
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        out.getClass();
        // The start position returned here must be passed back to finishObjectHeader after the
        // fields are written.
        int headerStart = ParcelWriter.beginObjectHeader(20293, out);
        ParcelWriter.writeBundle(out, 1, this.bundle);
        ParcelWriter.finishObjectHeader(headerStart, out);
    }
}
