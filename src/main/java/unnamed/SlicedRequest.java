/*
 * A request over a Flow whose copy builds a new SlicedRequest with the same source and the given
 * context, int and options, leaving this instance unchanged.
 */
package unnamed;

public final class SlicedRequest extends BaseSlicedRequest {
    @Override
    public final SlicedRequestBase copy(ContextPlus contextPlus, int i, Options options) {
        return new SlicedRequest(this.source, contextPlus, i, options);
    }

    @Override
    public final Flow getSource() {
        return this.source;
    }

    public SlicedRequest(Flow flow, ContextPlus contextPlus, int i, Options options) {
        super(flow, contextPlus, i, options);
    }
}
