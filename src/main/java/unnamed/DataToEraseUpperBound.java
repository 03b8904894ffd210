/*
 * Immutable pair of a type parameter descriptor and a TypeAttr, with equality and hashing over
 * both parts. The constructor rejects null for either part.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public final class DataToEraseUpperBound {
    public final TypeParameterDescriptor typeParameter;
    public final TypeAttr typeAttr;

    public DataToEraseUpperBound(TypeParameterDescriptor typeParameter, TypeAttr typeAttr) {
        // Each getClass call throws NullPointerException for a null argument before any field is
        // set.
        typeParameter.getClass();
        typeAttr.getClass();
        this.typeParameter = typeParameter;
        this.typeAttr = typeAttr;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DataToEraseUpperBound)) {
            return false;
        }
        DataToEraseUpperBound that = (DataToEraseUpperBound) other;
        // Both parts are compared with StringUtils.areEqual; there is no separate shortcut for the
        // same instance.
        return StringUtils.areEqual(that.typeParameter, this.typeParameter) && StringUtils.areEqual(that.typeAttr, this.typeAttr);
    }

    @Override
    public final int hashCode() {
        int hash = this.typeParameter.hashCode();
        // Works out to 32 times the parameter hash plus the attribute hash, e.g. hashes 1 and 2
        // give 1 + 31 + 2 = 34.
        return hash + 31 * hash + this.typeAttr.hashCode();
    }

    @Override
    public final String toString() {
        TypeParameterDescriptor parameter = this.typeParameter;
        TypeAttr attr = this.typeAttr;
        return "DataToEraseUpperBound(typeParameter=" + parameter + ", typeAttr=" + attr + ")";
    }
}
