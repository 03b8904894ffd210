package unnamed;

/**
 * kotlinx.coroutines' ThreadSafeHeapNode as PriorityHeap (its ThreadSafeHeap) keeps it: the heap it is in,
 * its index there, and its order.
 */
public abstract class HeapNode implements Comparable<HeapNode> {
    public int index = -1;
    public NodeHeap heap;

    public void setHeap(NodeHeap heap) {
        this.heap = heap;
    }
}
