/*
 * A Parcelable pair of lists, string tags and SavedEntry items. The constructor reads them in the
 * same order writeToParcel writes them, tags first and then items. Changing either order alone
 * would make reads misinterpret the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TagItemList implements Parcelable {
    /**
     * The parcel creator is a BundleCreator built with variant 3.
     */
    public static final Parcelable.Creator<TagItemList> CREATOR = new BundleCreator((byte) 3);
    public final ArrayList items;
    public final ArrayList tags;

    public TagItemList(Parcel parcel) {
        this.tags = parcel.createStringArrayList();
        // Items are rebuilt with SavedEntry.CREATOR, so each written item must be a SavedEntry.
        this.items = parcel.createTypedArrayList(SavedEntry.CREATOR);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.items);
    }
}
