package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractLazyTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * kotlin-reflect's AbstractLazyTypeParameterDescriptor, with the argument order the code builds it in (LazyTypeParameter);
 * U0 gives the upper bounds, u reports a null argument by its index.
 */
public abstract class j1 extends AbstractLazyTypeParameterDescriptor {
    public j1(int index, SourceElement source, l61 owner, pt3 storage, Name name, aa7 variance, boolean reified) {
        // Annotations are always empty in this stub, whereas kotlin-reflect's
        // AbstractLazyTypeParameterDescriptor takes whatever annotations its caller passes.
        super(storage.real, owner.real, Annotations.Companion.getEMPTY(), name, variance.real, reified, index, source, SupertypeLoopChecker.EMPTY.INSTANCE);
    }

    public abstract List U0();

    @Override
    protected List<KotlinType> resolveUpperBounds() {
        return U0();
    }

    @Override
    protected void reportSupertypeLoopError(KotlinType type) {
        throw new IllegalStateException("a deserialized type parameter has a supertype loop: " + this);
    }

    public static void u(int index) {
        throw new IllegalArgumentException("argument " + index + " must not be null");
    }
}
