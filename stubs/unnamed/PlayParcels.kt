package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

// Play services' safe-parcel pieces under the names the code calls (the AAR is not on the class
// path). A parcelable object is written as an object header (a magic id and the byte size of what
// follows) holding numbered fields, each a field header (id and size) and its value; a reader skips
// the fields it does not know.

/** AbstractSafeParcelable: a parcelable that describes no special contents. */
abstract class ParcelableBase : Parcelable {
    override fun describeContents() = 0
}

/** SafeParcelWriter. */
object ParcelWriter {
    /** Opens an object (or field) [id]; returns where its content starts, for [finishObjectHeader]. */
    @JvmStatic fun beginObjectHeader(id: Int, parcel: Parcel): Int {
        parcel.writeInt(id)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** Writes the size of what was written since [start] into its header. */
    @JvmStatic fun finishObjectHeader(start: Int, parcel: Parcel) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    @JvmStatic fun beginHeader(id: Int, parcel: Parcel) = beginObjectHeader(id, parcel)

    @JvmStatic fun endHeader(start: Int, parcel: Parcel) = finishObjectHeader(start, parcel)

    /** A field header of known [size]; the caller writes the value. */
    @JvmStatic fun writeHeader(parcel: Parcel, id: Int, size: Int) {
        parcel.writeInt(id)
        parcel.writeInt(size)
    }

    /** A string field; null is left out. */
    @JvmStatic fun writeString(parcel: Parcel, id: Int, value: String?) {
        if (value == null) return
        val start = beginObjectHeader(id, parcel)
        parcel.writeString(value)
        finishObjectHeader(start, parcel)
    }

    /** A byte-array field, written also when null. */
    @JvmStatic fun writeByteArray(parcel: Parcel, id: Int, value: ByteArray?) {
        val start = beginObjectHeader(id, parcel)
        parcel.writeByteArray(value)
        finishObjectHeader(start, parcel)
    }

    /** A bundle field; null is left out. */
    @JvmStatic fun writeBundle(parcel: Parcel, id: Int, value: Bundle?) {
        if (value == null) return
        val start = beginObjectHeader(id, parcel)
        parcel.writeBundle(value)
        finishObjectHeader(start, parcel)
    }

    /** Guava's Ints.saturatedCast under this name. */
    @JvmStatic fun saturatedToInt(value: Long): Int = com.google.common.primitives.Ints.saturatedCast(value)
}

/** SafeParcelReader: walks the fields of an object that [ParcelWriter] wrote. */
object ParcelReader {
    const val OBJECT_HEADER = 20293

    /** Reads the object header; calls [field] with each field id, positioned at its value. */
    @JvmStatic fun readObject(parcel: Parcel, field: (Int) -> Unit) {
        if (parcel.readInt() != OBJECT_HEADER) throw IllegalArgumentException("Expected object header")
        val end = parcel.readInt() + parcel.dataPosition()
        while (parcel.dataPosition() < end) {
            val id = parcel.readInt()
            val next = parcel.readInt() + parcel.dataPosition()
            field(id)
            parcel.setDataPosition(next)
        }
        parcel.setDataPosition(end)
    }
}

/** The creator of the parcelables whose CREATOR names TokenCreator (23: NamedToken). */
class TokenCreator(@JvmField val kind: Byte) : Parcelable.Creator<NamedToken> {
    override fun createFromParcel(parcel: Parcel): NamedToken {
        var checked = false
        var name: String? = null
        ParcelReader.readObject(parcel) { id ->
            when (id) {
                1 -> checked = parcel.readInt() != 0
                2 -> name = parcel.readString()
            }
        }
        return NamedToken(name, checked)
    }

    override fun newArray(size: Int): Array<NamedToken?> = arrayOfNulls(size)
}

/** Play's Objects.equal. */
object ValueUtils {
    @JvmStatic fun equal(first: Any?, second: Any?) = StringEquals.equal(first, second)
}

/** AbstractSafeParcelable under the name ParcelablePair extends. */
abstract class y2 : ParcelableBase()

/** A byte-string value of a Play parcel (ys7; p = its bytes). */
class ys7(private val bytes: ByteArray) {
    fun p(): ByteArray = bytes.copyOf()

    override fun equals(other: Any?) = other is ys7 && other.bytes.contentEquals(bytes)
    override fun hashCode() = bytes.contentHashCode()
}

/** The creator of the parcelables whose CREATOR names pq7 (11: ParcelablePair, two byte-string fields). */
class pq7(@JvmField val kind: Byte) : Parcelable.Creator<ParcelablePair> {
    override fun createFromParcel(parcel: Parcel): ParcelablePair {
        var first: ys7? = null
        var second: ys7? = null
        ParcelReader.readObject(parcel) { id ->
            when (id) {
                1 -> first = parcel.createByteArray()?.let(::ys7)
                2 -> second = parcel.createByteArray()?.let(::ys7)
            }
        }
        return ParcelablePair(first, second)
    }

    override fun newArray(size: Int): Array<ParcelablePair?> = arrayOfNulls(size)
}
