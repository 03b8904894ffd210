/*
 * Supplies a Boolean on demand. Depending on the variant byte, it checks one of two start
 * conditions on the shared ActionState. If that check allows it, a new DarkThemeBackgroundCache is
 * passed to v47.startLazyCoroutineDefault with the stored scope. The result reports whether that
 * call was made.
 */
package unnamed;

public final class LaunchConditionalTask implements ValueProvider {
    public final byte variant;
    public final ActionState state;
    public final f11 scope;

    public LaunchConditionalTask(ActionState state, f11 scope, byte variant) {
        this.variant = variant;
        this.state = state;
        this.scope = scope;
    }

    @Override // unnamed.ValueProvider
    public final Object newValue() {
        f11 coroutineScope = this.scope;
        ActionState state = this.state;
        // Stays false when the check fails, so nothing is started and Boolean.FALSE comes back.
        boolean z = false;
        // Variants 0 and 2 behave the same: primary check, with job byte 0. Variant 1 and every
        // other byte use the secondary check with job byte 1; for example, variant 7 takes the
        // default branch.
        switch (this.variant) {
            case 0:
                if (state.canStartPrimary()) {
                    v47.startLazyCoroutineDefault(coroutineScope, null, null, new DarkThemeBackgroundCache(state, null, (byte) 0), 3);
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                if (state.canStartSecondary()) {
                    v47.startLazyCoroutineDefault(coroutineScope, null, null, new DarkThemeBackgroundCache(state, null, (byte) 1), 3);
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                if (state.canStartPrimary()) {
                    v47.startLazyCoroutineDefault(coroutineScope, null, null, new DarkThemeBackgroundCache(state, null, (byte) 0), 3);
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                if (state.canStartSecondary()) {
                    v47.startLazyCoroutineDefault(coroutineScope, null, null, new DarkThemeBackgroundCache(state, null, (byte) 1), 3);
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
