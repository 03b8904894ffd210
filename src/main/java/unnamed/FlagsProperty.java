/*
 * Property accessor for the int flags field of ProtoFlagsHolder, exposed through one shared
 * FLAGS_PROPERTY instance.
 */
package unnamed;

public final class FlagsProperty extends ze4 {
    public static final FlagsProperty FLAGS_PROPERTY = new FlagsProperty(ProtoFlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return ((ProtoFlagsHolder) receiver).flags;
    }

    /**
     * Any Number is accepted and narrowed with intValue, e.g. 3L is stored as 3; any other value
     * fails the cast.
     */
    @Override
    public final void u(Object receiver, Object value) {
        ((ProtoFlagsHolder) receiver).flags = ((Number) value).intValue();
    }

    public FlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
