package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

/**
 * kotlinx.coroutines' ChannelFlowOperator under the code's names (SlicedRequestBase, BaseSlicedRequest):
 * an upstream flow run in its own context and buffer; copy is ChannelFlow's create.
 */
public abstract class SlicedRequestBase extends ChannelFlowOperator<Object, Object> {
    protected SlicedRequestBase(Flow flow, ContextPlus context, int capacity, Options options) {
        super(flow, context, capacity, options.overflow);
    }

    public abstract SlicedRequestBase copy(ContextPlus context, int capacity, Options options);

    public abstract Flow getSource();

    @Override
    protected ChannelFlow<Object> create(CoroutineContext context, int capacity, BufferOverflow overflow) {
        return copy(new Context(context), capacity, new Options(overflow));
    }

    @Override
    protected Object flowCollect(FlowCollector<? super Object> collector, Continuation<? super Unit> completion) {
        return getSource().collect(collector, completion);
    }

    /** kotlinx's BufferOverflow as the request's options. */
    public static final class Options {
        public final BufferOverflow overflow;

        public Options(BufferOverflow overflow) {
            this.overflow = overflow;
        }
    }

    /** A coroutine context seen as a ContextPlus. */
    static final class Context implements ContextPlus {
        private final CoroutineContext context;

        Context(CoroutineContext context) {
            this.context = context;
        }

        @Override public ContextPlus plus(CoroutineContext other) { return new Context(context.plus(other)); }
        @Override public <E extends Element> E get(Key<E> key) { return context.get(key); }
        @Override public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) { return context.fold(initial, operation); }
        @Override public CoroutineContext minusKey(Key<?> key) { return context.minusKey(key); }
    }
}
