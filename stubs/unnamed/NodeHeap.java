package unnamed;

/** kotlinx.coroutines' ThreadSafeHeap as its nodes name it (a PriorityHeap). */
public abstract class NodeHeap extends PriorityHeap {
}
