/*
 * Suspension frame for ConflatedPriorityChannel.process; its fields keep the loop's owner, source,
 * item list, iterator and current item across suspension. invokeSuspend saves the result, sets the
 * top bit of state and re-enters process with this frame.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ProcessContinuation extends BaseContinuation
{
	public ProcessContinuation(Continuation continuation)
	{
		super(continuation);
	}
	
	@Override
	public final Object invokeSuspend(Object obj)
	{
		resultValue = obj;
		state |= 0x80000000;
		return ConflatedPriorityChannel.process(null, null, null, null, null, this);
	}
	
	public ProcessOwner owner;
	public Object pendingValue;
	public List<?> items;
	public Object resultValue;
	public ProcessSource source;
	public int state;
	public ProcessItem current;
	public Iterator iterator;
}
