/*
 * Parcelable base that keeps a parent state and writes it to the parcel. EMPTY_STATE stands for no
 * parent: passing it to the first constructor stores null. Reading a null parcelable back stores
 * EMPTY_STATE instead, so the field holds null or EMPTY_STATE depending on which constructor ran.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator((byte) 1);
    public final Parcelable superState;

    public SavedState(Parcelable superState) {
        if (superState == null) {
            Logger2.fail("superState must not be null");
            throw null;
        }
        this.superState = (superState == EMPTY_STATE) ? null : superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcel source, ClassLoader classLoader) {
        Parcelable superState = source.readParcelable(classLoader);
        if (superState == null) {
            superState = EMPTY_STATE;
        }
        this.superState = superState;
    }
}
