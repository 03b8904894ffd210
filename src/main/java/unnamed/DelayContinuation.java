/*
 * Suspension frame for BasicFlow.awaitDelay. On resume it saves the result, sets the top bit of
 * state and calls awaitDelay again with this frame.
 */
package unnamed;

public final class DelayContinuation extends BaseContinuation
{
	public DelayContinuation(Continuation continuation)
	{
		super(continuation);
	}
	
	@Override
	public final Object invokeSuspend(Object obj)
	{
		result = obj;
		state |= 0x80000000;
		return BasicFlow.awaitDelay(0L, null, this);
	}
	
	public DelayOwner owner;
	public Object result;
	public int state;
}
