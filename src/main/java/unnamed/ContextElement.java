/*
 * A context element that also serves as a context key: plus, minusKey and get are handed to
 * CollectionUtils, and fold applies the operation once to the accumulator and this element. The
 * tag changes only what getKey returns.
 */
package unnamed;

public final class ContextElement implements ContextElement2, ContextKey {
    public static final MultiKindPolicy KEY = new MultiKindPolicy((byte) 28);
    /**
     * Tag 1 makes getKey return the instance itself, so INSTANCE doubles as its own key; only tag
     * 0 returns the shared KEY.
     */
    public static final ContextElement INSTANCE = new ContextElement((byte) 1);

    public final byte tag;

    public ContextElement(byte b) {
        this.tag = b;
    }

    @Override
    public final ContextPlus plus(ContextPlus context) {
        switch (this.tag) {
            case 0 -> { return CollectionUtils.plus(this, context); }
            default -> { return CollectionUtils.plus(this, context); }
        }
    }

    @Override
    public final ContextElement2 minusKey(ContextKey key) {
        switch (this.tag) {
            case 0 -> { return CollectionUtils.minusKey(this, key); }
            default -> { return CollectionUtils.minusKey(this, key); }
        }
    }

    @Override
    public final Object fold(SuspendFunction2 operation, Object obj) {
        switch (this.tag) {
            // A single element folds in one step: the operation receives the accumulated value
            // first, then this element.
            case 0 -> { return operation.invoke(obj, this); }
            default -> { return operation.invoke(obj, this); }
        }
    }

    @Override
    public final ContextKey getKey() {
        switch (this.tag) {
            case 0 -> { return KEY; }
            default -> { return this; }
        }
    }

    @Override
    public final ContextPlus get(ContextKey key) {
        switch (this.tag) {
            case 0 -> { return CollectionUtils.get(this, key); }
            default -> { return CollectionUtils.get(this, key); }
        }
    }
}
