/*
 * Keeps a packed size (width in the high 32 bits, height in the low 32) and packed constraints,
 * and re-measures only when one of them actually changes. Measuring clamps the size into the
 * constraints, and centerOffset records half the gap on each axis. Subclasses supply draw.
 */
package unnamed;

public abstract class MeasuredNode
{
	public Object getTag()
	{
		return null;
	}
	
	public int getHeight()
	{
		return (int)(packedSize & 4294967295L);
	}
	
	public int getWidth()
	{
		return (int)(packedSize >> 32);
	}
	
	public final void measure()
	{
		measuredWidth = CoreUtils.coerceInt((int)(packedSize >> 32), PackedConstraints.minWidth(constraints), PackedConstraints.maxWidth(constraints));
		int nearestInt = CoreUtils.coerceInt((int)(packedSize & 4294967295L), PackedConstraints.minHeight(constraints), PackedConstraints.maxHeight(constraints));
		measuredHeight = nearestInt;
		// Example: a 100x50 size clamped to at least 120 wide gives measuredWidth 120 and an x
		// offset of 10, while clamping smaller gives a negative offset. The low half is masked so
		// a negative y does not spill into x.
		int width = (measuredWidth - (int)(packedSize >> 32)) / 2;
		long width2 = ((long) width << 32) | ((nearestInt - (int)(packedSize & 4294967295L)) / 2 & 4294967295L);
		centerOffset = width2;
	}
	
	public final void setSize(long size)
	{
		if(!PackedSize.areEqual(packedSize, size))
		{
			packedSize = size;
			measure();
		}
	}
	
	public final void setConstraints(long constraints)
	{
		if(!PackedConstraints.areEqual(this.constraints,  constraints))
		{
			this.constraints = constraints;
			measure();
		}
	}
	
	public abstract void draw(long position, float alpha, ValueConsumer consumer);
	
	public long centerOffset;
	public long constraints;
	public long packedSize;
	public int measuredWidth;
	public int measuredHeight;
	
	{
		packedSize = 0L;
		constraints = NodeDefaults.DEFAULT_CONSTRAINTS;
		centerOffset = 0L;
	}
}
