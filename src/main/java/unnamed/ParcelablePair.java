/*
 * Parcelable holder of two optional ys7 values: equality compares each through j62.y, hashCode
 * combines both with Arrays.hashCode, and writeToParcel stores each value's p() bytes, or null,
 * under ids 1 and 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelablePair extends y2 {
   public static final Parcelable.Creator<ParcelablePair> CREATOR = new pq7((byte) 11);
   public final ys7 first;
   public final ys7 second;

   public ParcelablePair(ys7 first, ys7 second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ParcelablePair)) {
         return false;
      } else {
         ParcelablePair pair = (ParcelablePair) other;
         return j62.y(this.first, pair.first) && j62.y(this.second, pair.second);
      }
   }

   @Override
   public final int hashCode() {
      Object[] values = new Object[]{this.first, this.second};
      return Arrays.hashCode(values);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Both field writes must stay between v82.x0 and v82.y0, which receives the header x0
      // returned.
      int header = v82.x0(20293, parcel);
      byte[] secondBytes = null;
      byte[] firstBytes;
      // A null field is written as a null byte array, not skipped.
      if (this.first == null) {
         firstBytes = null;
      } else {
         firstBytes = this.first.p();
      }

      v82.o0(parcel, 1, firstBytes);
      if (this.second != null) {
         secondBytes = this.second.p();
      }

      v82.o0(parcel, 2, secondBytes);
      v82.y0(header, parcel);
   }
}
