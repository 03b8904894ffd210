/*
 * Parcelable pairing of a name with a checked flag, compared and hashed on both fields and written
 * to a Parcel as a headed record.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NamedToken extends ParcelableBase {

    public static final Parcelable.Creator<NamedToken> CREATOR = new TokenCreator((byte) 23);
    public final boolean checked;
    public final String name;

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NamedToken)) {
            return false;
        }
        NamedToken other = (NamedToken) object;
        return this.checked == other.checked && ValueUtils.equal(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.checked), this.name});
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // beginHeader returns the header position, which endHeader needs afterwards to close the
        // record; the fields written between the two belong to it.
        int headerStart = ParcelWriter.beginHeader(20293, out);
        // Field 1 is written as a four-byte int holding 1 or 0; field 2 holds the name.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.checked ? 1 : 0);
        ParcelWriter.writeString(out, 2, this.name);
        ParcelWriter.endHeader(headerStart, out);
    }

    public NamedToken(final String text, final boolean verified) {
        // text goes through Checks.requireNonEmpty only when verified is true, so unverified
        // tokens may carry any name.
        if (verified) {
            Checks.requireNonEmpty(text);
        }
        this.checked = verified;
        this.name = text;
    }
}
