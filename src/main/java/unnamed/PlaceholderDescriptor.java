/*
 * Descriptor that holds an owner and a return type built from type arguments at construction,
 * reporting a null name, zero arity, public-style Visibility.INSTANCE, and false for suspend,
 * inline and varargs.
 */
package unnamed;

import java.util.List;

public final class PlaceholderDescriptor extends BaseDescriptor {
    public final OwnerRef owner;
    public final TypeRef type;

    public PlaceholderDescriptor(OwnerRef owner, TypeArguments typeArguments) {
        super();
        this.owner = owner;
        // The type is built once here, and getReturnType returns the same object each time.
        this.type = ComposeVideoHelpers.buildTypeFromArguments(typeArguments);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public OwnerRef getOwner() {
        return owner;
    }

    @Override
    public boolean isSuspend() {
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public List getAnnotations() {
        throw null;
    }

    @Override
    public boolean isVarargs() {
        return false;
    }

    @Override
    public TypeInfo getReturnType() {
        return type;
    }

    @Override
    public int getArity() {
        return 0;
    }

    @Override
    public Visibility getVisibility() {
        return Visibility.INSTANCE;
    }
}
