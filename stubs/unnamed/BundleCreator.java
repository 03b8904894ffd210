package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.Unit;

/**
 * The Parcelable creators merged into one class (one kind each), as the classes' CREATOR fields name it:
 * 12 Compose's DefaultLazyKey ({@link LazyItemKey}), 21 androidx.activity's {@link IntentSenderRequest};
 * 9 {@link NamedBundle} and 11 {@link BundleHolder}, Play's safe parcels ({@link ParcelReader}).
 */
public final class BundleCreator implements Parcelable.Creator {
    public final byte kind;

    public BundleCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 12:
                return new LazyItemKey(parcel.readInt());
            case 21: {
                ClassLoader loader = BundleCreator.class.getClassLoader();
                // A null sender is handed on unchecked here, whereas androidx.activity's own
                // IntentSenderRequest creator fails on a null sender at once.
                IntentSender sender = parcel.readParcelable(loader);
                Intent fillIn = parcel.readParcelable(loader);
                return new IntentSenderRequest(sender, fillIn, parcel.readInt(), parcel.readInt());
            }
            case 9: {
                String[] name = {null};
                Bundle[] bundle = {null};
                ParcelReader.readObject(parcel, id -> {
                    if (id == 1) name[0] = parcel.readString();
                    if (id == 2) bundle[0] = parcel.readBundle(BundleCreator.class.getClassLoader());
                    return Unit.INSTANCE;
                });
                return new NamedBundle(bundle[0], name[0]);
            }
            case 11: {
                Bundle[] bundle = {null};
                ParcelReader.readObject(parcel, id -> {
                    if (id == 1) bundle[0] = parcel.readBundle(BundleCreator.class.getClassLoader());
                    return Unit.INSTANCE;
                });
                return new BundleHolder(bundle[0]);
            }
            default:
                throw new UnsupportedOperationException("creator kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 12:
                return new LazyItemKey[size];
            case 21:
                return new IntentSenderRequest[size];
            case 9:
                return new NamedBundle[size];
            case 11:
                return new BundleHolder[size];
            default:
                throw new UnsupportedOperationException("creator kind " + kind);
        }
    }
}
