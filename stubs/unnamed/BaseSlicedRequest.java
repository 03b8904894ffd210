package unnamed;

/** kotlinx.coroutines' ChannelFlowOperator as SlicedRequest extends it (see SlicedRequestBase); source is its flow. */
public abstract class BaseSlicedRequest extends SlicedRequestBase {
    public final Flow source;

    protected BaseSlicedRequest(Flow flow, ContextPlus context, int capacity, Options options) {
        super(flow, context, capacity, options);
        this.source = flow;
    }
}
