/*
 * Holds an inline class representation as the name of its underlying property and its underlying
 * type; toString prints both.
 */
package unnamed;

public final class InlineClassInfo extends ClassRepresentation {
    public final IdentifierName underlyingPropertyName;
    public final UnderlyingTypeRef underlyingType;

    public InlineClassInfo(IdentifierName propertyName, UnderlyingTypeRef type) {
        super();
        // Only the type is null-checked before storing; the property name is stored as given.
        type.getClass();
        this.underlyingPropertyName = propertyName;
        this.underlyingType = type;
    }

    @Override
    public final String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ")";
    }
}
