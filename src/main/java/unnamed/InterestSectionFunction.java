/*
 * Composable callback that renders InterestSection with a stored tag, callback and argument when
 * it is invoked with a composer. invoke sets bit 1 in the stored flags, passes them through
 * StringFormat.updateFlags, and hands the result on. The mode only picks which helper runs, and
 * both helpers make the same InterestSection call.
 */
package unnamed;

import kotlin.Unit;
import unnamed.JavaFunctions.Function2;

public final class InterestSectionFunction implements Function2 {
    /**
     * Mode 0 goes to the first helper; any other value goes to the second.
     */
    public final byte mode;
    public final String tag;
    public final ValueProvider callback;
    public final Object argument;
    public final int flags;

    public InterestSectionFunction(String tag, ValueProvider callback, Object argument, int flags, byte mode) {
        this.mode = mode;
        this.tag = tag;
        this.callback = callback;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte currentMode = this.mode;
        Unit result = Unit.INSTANCE;

        int flagsValue = this.flags;
        Object argument = this.argument;
        ValueProvider callback = this.callback;
        String tag = this.tag;

        Composer c = (Composer) composer;
        ((Integer) changed).getClass();

        // Example: stored flags of 4 become 5 before updateFlags sees them.
        int combinedFlags = StringFormat.updateFlags(flagsValue | 1);

        if (currentMode == 0) {
            return InterestSectionFunction0(result, tag, callback, argument, c, combinedFlags);
        } else {
            return InterestSectionFunction1(result, tag, callback, argument, c, combinedFlags);
        }
    }

    private Unit InterestSectionFunction0(Unit result, String tag, ValueProvider callback, Object argument, Composer c, int combinedFlags) {
        switch (this.mode) {
            case 0: {
                InterestScreensKt.InterestSection(tag, callback, argument, c, combinedFlags);
                return result;
            }
            default: {
                InterestScreensKt.InterestSection(tag, callback, argument, c, combinedFlags);
                return result;
            }
        }
    }

    private Unit InterestSectionFunction1(Unit result, String tag, ValueProvider callback, Object argument, Composer c, int combinedFlags) {
        InterestScreensKt.InterestSection(tag, callback, argument, c, combinedFlags);
        return result;
    }

}
