/*
 * Walks a rope's leaves left to right with an explicit stack instead of recursion. The stack holds
 * branches whose right subtree has not been visited yet, and current is the leaf the next call to
 * next() returns.
 */
package unnamed;

import java.util.Iterator;
import java.util.Stack;

public final class LeafIterator implements Iterator {
    public RopeLeaf current;
    public final Stack stack;

    public LeafIterator(Rope root) {
        Stack stack = new Stack();
        this.stack = stack;
        // Descends the left spine and pushes every branch it passes, so the leftmost leaf becomes
        // current.
        Rope node = root;
        while (node instanceof RopeBranch) {
            RopeBranch branch = (RopeBranch) node;
            stack.push(branch);
            node = branch.left;
        }
        this.current = (RopeLeaf) node;
    }

    @Override // java.util.Iterator
    public final RopeLeaf next() {
        RopeLeaf result = this.current;
        if (result != null) {
            RopeLeaf nextLeaf = null;
            // Finds the following leaf before returning: pops a branch, descends the left spine of
            // its right subtree, and skips leaves with zero items. For root Branch(A, Branch(B,
            // C)) the successive calls return A, B, C.
            while (true) {
                Stack stack = this.stack;
                if (stack.isEmpty()) {
                    break;
                }
                Rope node = ((RopeBranch) stack.pop()).right;
                while (node instanceof RopeBranch) {
                    RopeBranch branch = (RopeBranch) node;
                    stack.push(branch);
                    node = branch.left;
                }
                RopeLeaf leaf = (RopeLeaf) node;
                if (leaf.items.length != 0) {
                    nextLeaf = leaf;
                    break;
                }
            }
            this.current = nextLeaf;
            return result;
        }
        CollectionErrors.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.current != null;
    }
}
