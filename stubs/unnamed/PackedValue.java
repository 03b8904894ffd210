package unnamed;

/** Stands in for a Compose value class over a packed long. */
public final class PackedValue {
    public final long value;

    public PackedValue(long value) {
        this.value = value;
    }
}
