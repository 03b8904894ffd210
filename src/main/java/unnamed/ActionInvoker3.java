/*
 * Holds one deferred composable call and replays it when invoked with a composer. The kind byte
 * picks the target: the constructor that takes the boolean first sets kind 0, which calls
 * RecentGifs.observeGif with a value provider. The other constructor sets kind 1, which calls
 * Renderer.render with a modifier.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker3 implements SuspendFunction2 {
    public final byte kind;
    public final Object target;
    public final byte changedFlags;
    public final boolean enabled;

    public ActionInvoker3(Modifier3 target, int changedFlags, int enabled) {
        this.kind = 1;
        this.target = target;
        this.changedFlags = (byte) changedFlags;
        this.enabled = enabled != 0;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int iToken = this.enabled ? 1 : 0;
        byte b = this.changedFlags;
        Object obj3 = this.target;
        // Both branches OR bit 0 into the stored flags before converting them, so the callee
        // always sees that bit set. The second invoke argument is ignored.
        switch (this.kind) {
            case 0: {
                ValueProvider provider = (ValueProvider) obj3;
                Composer composer = (Composer) obj;
                RecentGifs.observeGif(iToken != 0, provider, composer, ComposeTextStyles.fromFlags(b | 1));
                return unit;
            }
            default: {
                Modifier3 modifier = (Modifier3) obj3;
                Composer composer2 = (Composer) obj;
                Renderer.render(ComposeTextStyles.fromFlags(b | 1), iToken, composer2, modifier);
                return unit;
            }
        }
    }

    public ActionInvoker3(boolean enabled, ValueProvider target, int changedFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.target = target;
        this.changedFlags = (byte) changedFlags;
    }
}
