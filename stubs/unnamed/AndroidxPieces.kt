package unnamed

import android.os.Parcel
import android.os.Parcelable

// androidx pieces under their shrunk names (androidx.customview's AbsSavedState parts).

/** AbsSavedState.EMPTY_STATE: the state of a view with nothing to keep. */
class EmptySavedState : SavedState()

/** AbsSavedState's creator: the parcel holds no super state, so it reads back as the empty state. */
class SavedStateCreator(@JvmField val kind: Byte) : Parcelable.ClassLoaderCreator<SavedState> {
    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
        if (source.readParcelable<Parcelable>(loader) != null) throw IllegalStateException("superState must be null")
        return SavedState.EMPTY_STATE
    }

    override fun createFromParcel(source: Parcel): SavedState = createFromParcel(source, null)

    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
}
