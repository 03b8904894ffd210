package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * Compose foundation's clickable node: U = pending presses, G = its interaction source, W = the
 * current press; F0 = its scope, c1/d1 = focus gained / lost.
 */
public class h0 {
    public ne4 U = new ne4();
    public Object G;
    public t65 W;

    public CoroutineScope F0() {
        return kotlinx.coroutines.CoroutineScopeKt.MainScope();
    }

    public void c1() {}

    public void d1() {}

    /** The press a second kind of StateUpdateJob keeps. */
    public t65 S;
}
