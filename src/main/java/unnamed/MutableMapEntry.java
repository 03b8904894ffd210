/*
 * Map.Entry view of one slot in an ArrayMapBuilder, reading keysArray and valuesArray at a fixed
 * index. It records the builder's modCount when created, and getKey, getValue and setValue throw
 * ConcurrentModificationException once that count has changed. equals and hashCode follow the
 * Map.Entry contract, so it equals any entry with the same key and value.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MutableMapEntry implements Map.Entry, MutableEntryMarker
{
	public MutableMapEntry(ArrayMapBuilder map, int index)
	{
		this.map = map;
		this.index = index;
		modCount = map.modCount;
	}
	
	public final void checkForComodification()
	{
		if(map.modCount != modCount)
		{
			throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
		}
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		if((obj instanceof Map.Entry))
		{
			Map.Entry entry = (Map.Entry)obj;
			if(StringUtils.areEqual(entry.getKey(), getKey()) && StringUtils.areEqual(entry.getValue(), getValue()))
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final Object getKey()
	{
		checkForComodification();
		return map.keysArray[index];
	}
	
	@Override
	public final Object getValue()
	{
		checkForComodification();
		Object[] objArr = map.valuesArray;
		objArr.getClass();
		return objArr[index];
	}
	
	@Override
	public final int hashCode()
	{
		Object key = getKey();
		int i = 0;
		int hashCode = key != null ? key.hashCode() : 0;
		Object value = getValue();
		if(value != null)
		{
			i = value.hashCode();
		}
		return hashCode ^ i;
	}
	
	@Override
	public final Object setValue(Object obj)
	{
		checkForComodification();
		ArrayMapBuilder builder = map;
		builder.checkIsMutable();
		Object[] objArr = builder.valuesArray;
		// Creates the values array on first write, sized to keysArray's length so every existing
		// index fits. The old value returned is then null.
		if(objArr == null)
		{
			int length = builder.keysArray.length;
			if(length >= 0)
			{
				objArr = new Object[length];
				builder.valuesArray = objArr;
			}
			else
			{
				Logger2.fail("capacity must be non-negative.");
				return null;
			}
		}
		int i = index;
		Object obj2 = objArr[i];
		objArr[i] = obj;
		return obj2;
	}
	
	@Override
	public final String toString()
	{
		return getKey() + "=" + getValue();
	}
	
	public final int index;
	public final ArrayMapBuilder map;
	public final int modCount;
}
