/*
 * Composable callback that draws StyleIcon with the stored type, time, source and flags, and
 * passes StringFormat.updateFlags(7) as the composer flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyleIconFunction implements Function2 {
    public final long timeUs;
    public final UiModifier source;
    public final byte type;
    public final byte flags;

    public StyleIconFunction(int type, long timeUs, UiModifier source, int flagsParam, int argument) {
        this.type = (byte) type;
        this.timeUs = timeUs;
        this.source = source;
        // flags comes from the last argument narrowed to a byte, so 200 becomes -56. flagsParam is
        // not stored.
        this.flags = (byte) argument;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        UiComposer c = (UiComposer) composer;
        ((Integer) changedInt).getClass();
        int composerFlags = StringFormat.updateFlags(7);
        MapStyleScreensKt.StyleIcon(this.type, this.timeUs, this.source, c, composerFlags, this.flags);
        return Unit.INSTANCE;
    }
}
