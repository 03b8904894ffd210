/*
 * Array-backed binary min-heap of HeapNode values ordered by compareTo. Each node records its own
 * array index and owning heap, so it can be removed from any position. The size lives in a
 * volatile field read and written through Unsafe at SIZE_OFFSET. add appends a node and sifts it
 * up, removeAt fills the gap with the last node and sifts up or down, and swap keeps every node's
 * index in step with its slot.
 */
package unnamed;

import java.util.Arrays;

public abstract class PriorityHeap {
    /**
     * The offset is looked up once at class load, and any failure is rethrown unchecked so class
     * initialization fails.
     */
    public static final long SIZE_OFFSET;
    private volatile int _size$volatile;
    public HeapNode[] heap;

    static {
        try {
            SIZE_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(PriorityHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public final void add(HeapNode node) {
        node.setHeap((NodeHeap) this);
        HeapNode[] nodes = this.heap;
        if (nodes == null) {
            // Capacity starts at 4 and doubles when full, for example from 4 to 8 to 16.
            nodes = new HeapNode[4];
            this.heap = nodes;
        } else if (size() >= nodes.length) {
            nodes = (HeapNode[]) Arrays.copyOf(nodes, size() * 2);
            this.heap = nodes;
        }
        int index = size();
        // The size is raised before the node is stored, so index is the new last slot.
        UnsafeHolder.UNSAFE.putIntVolatile(this, SIZE_OFFSET, index + 1);
        nodes[index] = node;
        node.index = index;
        siftUp(index);
    }

    public final int size() {
        return UnsafeHolder.UNSAFE.getIntVolatile(this, SIZE_OFFSET);
    }

    // moves the last node into the freed slot and restores the heap order
    public final HeapNode removeAt(int i) {
        HeapNode[] nodes = this.heap;
        // Decrementing first makes size() the index of the last node, which is the one moved into
        // the gap.
        UnsafeHolder.UNSAFE.putIntVolatile(this, SIZE_OFFSET, size() - 1);
        reorder:
        {
            if (i < size()) {
                // For example, with five nodes and i = 1, the size becomes 4 and nodes[1] swaps
                // with nodes[4]. The removed node now sits at index 4. When i is already the last
                // index, no swap is needed.
                swap(i, size());
                int parent = (i - 1) / 2;
                if (i > 0) {
                    HeapNode current = nodes[i];
                    HeapNode parentNode = nodes[parent];
                    // A moved node smaller than its parent can only move up. Otherwise the loop
                    // below sifts it down.
                    if (current.compareTo(parentNode) < 0) {
                        swap(i, parent);
                        siftUp(parent);
                        break reorder;
                    }
                }
                while (true) {
                    int child = (i * 2) + 1;
                    if (child >= size()) {
                        break;
                    }
                    HeapNode[] nodes2 = this.heap;
                    int right = child + 1;
                    if (right < size()) {
                        HeapNode rightNode = nodes2[right];
                        HeapNode leftNode = nodes2[child];
                        // The smaller of the two children is chosen, so the node that moves up
                        // keeps the heap order.
                        if (rightNode.compareTo(leftNode) < 0) {
                            child = right;
                        }
                    }
                    HeapNode current = nodes2[i];
                    HeapNode childNode = nodes2[child];
                    // Sifting stops once the node is no greater than its smaller child, or when it
                    // has no children.
                    if (current.compareTo(childNode) <= 0) {
                        break;
                    }
                    swap(i, child);
                    i = child;
                }
            }
        }
        // After the reordering, the removed node is at the old last slot. It is detached and its
        // index set to -1, and the slot is cleared so the array holds no reference to it.
        HeapNode removed = nodes[size()];
        removed.setHeap(null);
        removed.index = -1;
        nodes[size()] = null;
        return removed;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] nodes = this.heap;
            int parent = (i - 1) / 2;
            HeapNode parentNode = nodes[parent];
            HeapNode current = nodes[i];
            // Sifting stops when the parent is no greater than the node, so equal nodes are not
            // swapped.
            if (parentNode.compareTo(current) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    public final void swap(int i, int i2) {
        HeapNode[] nodes = this.heap;
        HeapNode second = nodes[i2];
        HeapNode first = nodes[i];
        nodes[i] = second;
        nodes[i2] = first;
        // Both nodes get their new positions, which removeAt relies on through node.index.
        second.index = i;
        first.index = i2;
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, through an unchecked
     * generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
