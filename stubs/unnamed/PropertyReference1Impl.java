package unnamed;

/** Stands in for kotlin.jvm.internal.PropertyReference1Impl (a delegated property's reference), handing on to it. */
public class PropertyReference1Impl extends kotlin.jvm.internal.PropertyReference1Impl implements KProperty {
    public PropertyReference1Impl(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
