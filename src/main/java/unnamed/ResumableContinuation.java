/*
 * Continuation state for a suspended PostFeed.loadPage call. invokeSuspend stores the resumed
 * result, sets the top bit of resumeFlags and passes itself back to loadPage with a null first
 * argument.
 */
package unnamed;

public final class ResumableContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public int resumeFlags;
    public final PostFeed feed;

    public ResumableContinuation(PostFeed contentHandler, BaseContinuation resumableContinuation) {
        super(resumableContinuation);
        this.feed = contentHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= 0x80000000;
        return this.feed.loadPage(null, this);
    }
}
