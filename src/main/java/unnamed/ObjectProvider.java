/*
 * Supplier whose kind byte selects what get returns. Kind 0 treats the value as a Class and
 * creates a new instance through its public no-argument constructor on each call. Kinds 1 to 3 and
 * every other kind cast the stored object to a fixed type.
 */
package unnamed;

public final class ObjectProvider implements ValueSupplier {
    public final byte kind;
    public final Object value;

    public ObjectProvider(Object obj, byte b) {
        this.kind = b;
        this.value = obj;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        byte b = this.kind;
        Object obj = this.value;
        switch (b) {
            case 0:
                try {
                    // Any reflection failure, such as a missing public no-argument constructor, is
                    // rethrown as IllegalStateException.
                    return (LoadController) ((Class) obj).getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            case 1:
                return (BandwidthTracker) obj;
            case 2:
                return (AudioTrackSelector) obj;
            case 3:
                return (LoadController) obj;
            default:
                // Any kind not handled above, including negative bytes, lands here.
                return (RendererFactory) obj;
        }
    }
}
