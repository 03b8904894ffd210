/*
 * Abstract base that makes subclasses Comparable through the raw interface.
 */
package unnamed;

public abstract class AbstractSortableItem implements Comparable {}
