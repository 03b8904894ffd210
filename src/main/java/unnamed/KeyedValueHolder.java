/*
 * Holds a fixed value and reads the owner from the given set once, at construction; owner can
 * still be reassigned afterwards.
 */
package unnamed;

public final class KeyedValueHolder implements KeyedValue
{
	public KeyedValueHolder(Object value, KeyedSet set)
	{
		this.value = value;
		owner = set.owner;
	}
	
	@Override
	public final Object getValue()
	{
		return value;
	}
	
	@Override
	public final Owner getOwner()
	{
		return owner;
	}
	
	public final Object value;
	public Owner owner;
}
