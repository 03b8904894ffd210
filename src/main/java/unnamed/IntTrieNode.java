/*
 * Trie node keyed by ints: insert walks keyAt(n) through keyAt(n2) of a KeySequence, creating
 * missing children, and stores the sequence on the final node.
 */
package unnamed;

import android.util.SparseArray;

public final class IntTrieNode {
    public final SparseArray children;
    public KeySequence value;

    public IntTrieNode(int n) {
        this.children = new SparseArray<>(n);
    }

    public final void insert(final KeySequence value, final int n, final int n2) {
        final int key = value.keyAt(n);
        IntTrieNode childNode;
        if ((childNode = (IntTrieNode) children.get(key)) == null) {
            childNode = new IntTrieNode(1);
            int i = value.keyAt(n);
            children.put(i, childNode);
        }
        // n2 is inclusive, so n=0 and n2=2 descend three levels.
        if (n2 > n) {
            childNode.insert(value, n + 1, n2);
            return;
        }
        childNode.value = value;
    }
}
