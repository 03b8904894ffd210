/*
 * Represents a captured type: a projection, a captured constructor and an optional lower type,
 * with attributes and nullability. Each change method (nullability, attributes, substitution)
 * builds a new instance instead of modifying this one. The member scope is an error scope of kind
 * CAPTURED_TYPE_SCOPE, and the type has no parameters. Substitution rebuilds the constructor
 * around its substituted projection and substitutes the lower type with the same substitutor.
 */
package unnamed;

import java.util.List;

public final class CapturedTypeImpl extends SimpleTypeBase implements TypeRefinement {
    public final TypeAttributes attributes;
    public final CapturedConstructor constructor;
    public final KotlinType lowerType;
    public final boolean markedNullable;
    public final CapturedProjection projection;
    public final boolean forceNotNull;

    /**
     * The value 8 in defaults swaps the attributes for TypeAttributes.EMPTY, and the value 16
     * forces markedNullable to false. forceNotNull is always false on this path. With defaults 32,
     * as passed inside this class, 32 & 8 and 32 & 16 are both 0, so the given attributes and
     * nullability are kept.
     */
    public CapturedTypeImpl(CapturedProjection capturedProjection, CapturedConstructor capturedConstructor, KotlinType kotlinType, TypeAttributes typeAttributes, boolean markedNullable, int defaults) {
        this(capturedProjection, capturedConstructor, kotlinType, (defaults & 8) != 0 ? TypeAttributes.EMPTY : typeAttributes, (defaults & 16) != 0 ? false : markedNullable, false);
    }

    @Override
    public final MemberScope getMemberScope() {
        return ErrorScopes.create(ScopeKind.CAPTURED_TYPE_SCOPE, true, new String[0]);
    }

    @Override
    public final List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final TypeAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final CallableDescriptor getConstructor() {
        return this.constructor;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.markedNullable;
    }

    /**
     * Unlike replaceAttributes, this goes through the defaults constructor, so forceNotNull on the
     * new instance is false.
     */
    @Override
    public final KotlinType makeNullableAsSpecified(boolean nullable) {
        return new CapturedTypeImpl(this.projection, this.constructor, this.lowerType, this.attributes, nullable, 32);
    }

    @Override
    public final KotlinType substituteType(TypeSubstitutor typeSubstitutor) {
        return substitute(typeSubstitutor);
    }

    @Override
    public final KotlinType replaceTypeAttributes(TypeAttributes typeAttributes) {
        return replaceAttributes(typeAttributes);
    }

    @Override
    public final SimpleTypeBase makeNullable(boolean nullable) {
        return new CapturedTypeImpl(this.projection, this.constructor, this.lowerType, this.attributes, nullable, 32);
    }

    @Override
    public final SimpleTypeBase replaceAttributes(TypeAttributes typeAttributes) {
        typeAttributes.getClass();
        return new CapturedTypeImpl(this.projection, this.constructor, this.lowerType, typeAttributes, this.markedNullable, this.forceNotNull);
    }

    @Override
    public final CapturedTypeImpl substitute(TypeSubstitutor typeSubstitutor) {
        CapturedConstructor capturedConstructor = this.constructor;
        SubstitutedProjection substitute = capturedConstructor.projection.substitute(typeSubstitutor);
        // A wrapper tying the old constructor to the substitutor is made only when the constructor
        // has an original. Otherwise the new constructor gets null in that slot.
        SubstitutionWrapper substitutionWrapper = capturedConstructor.original != null ? new SubstitutionWrapper((byte) 21, capturedConstructor, typeSubstitutor, false) : null;
        // The new parent is the old constructor's parent, or the old constructor itself when it
        // has none. Constructors made by repeated substitution here therefore all point back to
        // the first one in the chain.
        CapturedConstructor parent = capturedConstructor.parent;
        if (parent == null) {
            parent = capturedConstructor;
        }
        CapturedConstructor substitutedConstructor = new CapturedConstructor(substitute, substitutionWrapper, parent, capturedConstructor.typeParameter);
        KotlinType kotlinType = this.lowerType;
        // lowerType is substituted with the same substitutor when present.
        KotlinType newLowerType = kotlinType != null ? kotlinType.substituteType(typeSubstitutor) : null;
        // The projection field is carried over unchanged; only the constructor's projection is
        // substituted. forceNotNull becomes false.
        return new CapturedTypeImpl(this.projection, substitutedConstructor, newLowerType, this.attributes, this.markedNullable, 32);
    }

    public CapturedTypeImpl(CapturedProjection capturedProjection, CapturedConstructor capturedConstructor, KotlinType kotlinType, TypeAttributes typeAttributes, boolean markedNullable, boolean forceNotNull) {
        // Projection, constructor and attributes must be non-null or these calls throw
        // NullPointerException. The lower type may be null.
        capturedProjection.getClass();
        capturedConstructor.getClass();
        typeAttributes.getClass();
        this.projection = capturedProjection;
        this.constructor = capturedConstructor;
        this.lowerType = kotlinType;
        this.attributes = typeAttributes;
        this.markedNullable = markedNullable;
        this.forceNotNull = forceNotNull;
    }
}
