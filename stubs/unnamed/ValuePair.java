package unnamed;

/** Stands in for kotlin.Pair where the code builds its own (first, second; some uses carry a kind). */
public final class ValuePair {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ValuePair(Object first, Object second) {
        this(first, second, (byte) 0);
    }

    public ValuePair(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public kotlin.Pair<Object, Object> toPair() {
        return new kotlin.Pair<>(first, second);
    }
}
