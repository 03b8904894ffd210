/*
 * Pairs a count with a compare of two items under a shared context.
 */
package unnamed;

public interface IndexedComparator {
	public int getCount();

	int compare(ComparedItem first, ComparedItem second, CompareContext context);
}
