package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creators merged into one class (one kind each), as the classes' CREATOR fields name it:
 * 12 Compose's DefaultLazyKey ({@link LazyItemKey}), 21 androidx.activity's {@link IntentSenderRequest}.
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
                IntentSender sender = parcel.readParcelable(loader);
                Intent fillIn = parcel.readParcelable(loader);
                return new IntentSenderRequest(sender, fillIn, parcel.readInt(), parcel.readInt());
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
            default:
                throw new UnsupportedOperationException("creator kind " + kind);
        }
    }
}
