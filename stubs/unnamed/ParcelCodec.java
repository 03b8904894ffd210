package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for Play services' AIDL parcel codecs: a typed Parcelable and the fully-read check. */
public final class ParcelCodec {
    public static Object readTyped(Parcel p) { return p.readParcelable(ParcelCodec.class.getClassLoader()); }

    public static void writeTyped(Parcel p, Parcelable v) { p.writeParcelable(v, 0); }

    public static void enforceFullyRead(Parcel p) {
        int left = p.dataAvail();
        if (left > 0) throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
    }
}
