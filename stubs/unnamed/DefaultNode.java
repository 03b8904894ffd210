package unnamed;

/** The plain record that {@link LinkedNode#createChild} makes: a snapshot id and nothing else to copy. */
public final class DefaultNode extends LinkedNode {
    public DefaultNode(long value) {
        super(value);
    }

    @Override
    public void link(LinkedNode n) {}
}
