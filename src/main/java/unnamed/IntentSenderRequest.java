/*
 * Parcelable holder of an IntentSender, a fill-in Intent and two flag ints, with CREATOR
 * rebuilding it from a parcel.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
	public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new BundleCreator((byte)21);

	public final IntentSender intentSender;
	public final Intent fillInIntent;
	public final int flagsMask;
	public final int flagValues;

	public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagValues) {
		this.intentSender = intentSender;
		this.fillInIntent = fillInIntent;
		this.flagsMask = flagsMask;
		this.flagValues = flagValues;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.getClass();
		// Fields are written as sender, fill-in intent, mask, then values; CREATOR must read them
		// back in this same order or the fields shift.
		parcel.writeParcelable(this.intentSender, flags);
		parcel.writeParcelable(this.fillInIntent, flags);
		parcel.writeInt(this.flagsMask);
		parcel.writeInt(this.flagValues);
	}

}
