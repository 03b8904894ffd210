/*
 * Holds the arguments of one ComposeKeyEnum.a call so the call can be replayed later as a
 * two-argument callback. invoke treats its first argument as the pf2 composer, ignores the second,
 * and passes the stored post, repository, flag and callbacks along with a freshly derived flag
 * word. Both kinds do the same work and return Unit.
 */
package unnamed;

import kotlin.Unit;
import com.evmevia.app.core.model.Post;

public final class PostScreenInvoker implements zd2
{
    public final byte kind;
    public final Post post;
    public final SubmissionRepository repository;
    public final boolean enabled;
    public final ld2 firstCallback;
    public final od2 postCallback;
    public final ld2 secondCallback;
    /**
     * This is the flag word captured from the original call. invoke sets its lowest bit and passes
     * it through fa2.p0 before reuse, so 6 goes in as 7.
     */
    public final int changed;
    
    public PostScreenInvoker(final Post post, final SubmissionRepository repository, final boolean enabled, final ld2 firstCallback, final od2 postCallback, final ld2 secondCallback, final int changed, final byte kind) {
        this.kind = kind;
        this.post = post;
        this.repository = repository;
        this.enabled = enabled;
        this.firstCallback = firstCallback;
        this.postCallback = postCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.kind) {
            case 0: {
                final pf2 composer = (pf2)composerArg;
                final int flags = fa2.p0(this.changed | 1);
                ComposeKeyEnum.a(this.post, this.repository, this.enabled, this.firstCallback, this.postCallback, this.secondCallback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                final pf2 composer = (pf2)composerArg;
                final int flags = fa2.p0(this.changed | 1);
                ComposeKeyEnum.a(this.post, this.repository, this.enabled, this.firstCallback, this.postCallback, this.secondCallback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
