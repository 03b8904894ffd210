/*
 * Suspension frame for SafeSharedFlowImpl.collect. invokeSuspend stores the resume result, sets
 * the top bit of state and re-enters collect with null and 0 arguments, passing this frame.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation
{
	public CollectContinuation(Continuation continuation)
	{
		super(continuation);
	}
	
	@Override
	public final Object invokeSuspend(Object obj)
	{
		result = obj;
		state |= 0x80000000;
		return SafeSharedFlowImpl.collect(null, 0L, this);
	}
	
	public CollectScope scope;
	public CollectTarget collector;
	public Object result;
	public int state;
}
