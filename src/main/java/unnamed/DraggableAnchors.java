/*
 * Maps anchor keys to float positions and answers queries over them: the anchor nearest a value,
 * the nearest anchor ahead in a direction, the smallest position, and the position of a key. Each
 * query scans the map linearly in its iteration order, so a tie goes to the entry met first. An
 * empty map or absent key gives null or NaN instead of throwing. Equality and hashing follow the
 * wrapped map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class DraggableAnchors
{
	public DraggableAnchors(Map map)
	{
		anchors = map;
	}
	
	/**
	 * Returns the key whose position is nearest f, and the strict comparison keeps the earlier
	 * entry on a tie. Example: with {A=0, B=100}, f=40 gives A, and f=50 also gives A.
	 */
	public final Object findClosestAnchor(float f)
	{
		Iterator it = ((Iterable)anchors.entrySet()).iterator();
		Object next = null;
		if(it.hasNext())
		{
			next = it.next();
			if(it.hasNext())
			{
				float fAbs = Math.abs(f - ((Number)((Map.Entry)next).getValue()).floatValue());
				do
				{
					Object next2 = it.next();
					float fAbs2 = Math.abs(f - ((Number)((Map.Entry)next2).getValue()).floatValue());
					if(Float.compare(fAbs, fAbs2) > 0)
					{
						next = next2;
						fAbs = fAbs2;
					}
				}
				while(it.hasNext());
			}
		}
		Map.Entry entry = (Map.Entry)next;
		if(entry != null)
		{
			return entry.getKey();
		}
		return null;
	}
	
	/**
	 * Measures distance only in the direction of travel, and anchors behind currentValue count as
	 * infinitely far. Example: with {A=0, B=100}, 40 increasing gives B. If every anchor is
	 * behind, all distances are infinite and the first entry is returned.
	 */
	public final Object findAnchorInDirection(float currentValue, boolean isIncreasing)
	{
		Iterator it = ((Iterable)anchors.entrySet()).iterator();
		Object next = null;
		if(it.hasNext())
		{
			next = it.next();
			if(it.hasNext())
			{
				float dist = ((Number)((Map.Entry)next).getValue()).floatValue();
				float distanceToNext;
				if(isIncreasing)
				{
					distanceToNext = dist - currentValue;
				}
				else
				{
					distanceToNext = currentValue - dist;
				}
				if(distanceToNext < 0.0f)
				{
					distanceToNext = Float.POSITIVE_INFINITY;
				}
				do
				{
					Object next2 = it.next();
					dist = ((Number)((Map.Entry)next2).getValue()).floatValue();
					float distanceToNext2;
					if(isIncreasing)
					{
						distanceToNext2 = dist - currentValue;
					}
					else
					{
						distanceToNext2 = currentValue - dist;
					}
					if(distanceToNext2 < 0.0f)
					{
						distanceToNext2 = Float.POSITIVE_INFINITY;
					}
					if(Float.compare(distanceToNext, distanceToNext2) > 0)
					{
						next = next2;
						distanceToNext = distanceToNext2;
					}
				}
				while(it.hasNext());
			}
		}
		Map.Entry entry = (Map.Entry)next;
		if(entry != null)
		{
			return entry.getKey();
		}
		return null;
	}
	
	public final float minAnchorPosition()
	{
		Iterable iterable = (Iterable)anchors.values();
		iterable.getClass();
		Iterator it = iterable.iterator();
		Float next = null;
		if(it.hasNext())
		{
			Object next2 = it.next();
			float f = ((Number)next2).floatValue();
			while(it.hasNext())
			{
				f = Math.min(f, ((Number)it.next()).floatValue());
			}
			next = Float.valueOf(f);
		}
		if(next != null)
		{
			return next.floatValue();
		}
		// An empty map has no minimum, so NaN is returned.
		return Float.NaN;
	}
	
	public final float positionOf(Object obj)
	{
		// The cast needs the stored values to be Float; a missing key gives NaN.
		Float f = (Float)anchors.get(obj);
		if(f != null)
		{
			return f.floatValue();
		}
		return Float.NaN;
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(!(obj instanceof DraggableAnchors))
		{
			return false;
		}
		Map map = ((DraggableAnchors)obj).anchors;
		
		return anchors.equals(map);
	}
	
	@Override
	public final int hashCode()
	{
		return  anchors.hashCode() *  31;
	}
	
	@Override
	public final String toString()
	{
		return "MapDraggableAnchors(" + anchors + ")";
	}
	
	public final Map anchors;
}
