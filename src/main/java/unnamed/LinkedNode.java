/*
 * Abstract node with a long value and a next reference; subclasses define link, and createChild
 * returns a DefaultNode.
 */
package unnamed;

public abstract class LinkedNode {
	
	public long value;
	public LinkedNode next;
	
	public LinkedNode(long value) {
		super();
		this.value = value;
	}

	public abstract void link(LinkedNode n);
	
	public LinkedNode createChild(long value) {
		return new DefaultNode(value);
	}
}
