/*
 * Builds a runtime instance of the ProtoField annotation that carries a chosen tag number and
 * always reports the DEFAULT integer encoding, so it can be compared and hashed alongside other
 * ProtoField values.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class ProtobufTag implements ProtoField {
    private final int tagValue;

    public ProtobufTag(int tagValue) {
        // The tag is kept as the full int value that was passed in.
        this.tagValue = tagValue;
    }

    @Override
    public final int hashCode() {
        return (this.tagValue ^ 0xde0d66) + (ProtoIntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tagValue + "intEncoding=" + ProtoIntEncoding.DEFAULT + ")";
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }

    @Override
    public final int tag() {
        return this.tagValue;
    }

    @Override
    public final ProtoIntEncoding intEncoding() {
        return ProtoIntEncoding.DEFAULT;
    }

    /**
     * Accepts any ProtoField, not just this class, and matches on tag number plus encoding, so a
     * field with the same tag but a non-DEFAULT encoding is never equal to this one.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoField)) {
            return false;
        }
        ProtoField field = (ProtoField) obj;
        if (this.tagValue == field.tag() && ProtoIntEncoding.DEFAULT.equals(field.intEncoding())) {
            z = true;
        }
        return z;
    }
}
