/*
 * Calls IconPainter.paint with its captured icon source, string, modifier, long, flags and type
 * each time it is invoked with a composer; the second argument is only null-checked as an Integer.
 */
package unnamed;

import kotlin.Unit;

public final class RenderLambda implements SuspendFunction2 {
    public final IconSource $body;
    public final String $coordinates;
    public final UiModifier $modifier;
    public final long $this_activeAt;
    public final int $changed;
    public final byte $type;

    public RenderLambda(IconSource iconSource, String str, UiModifier modifier, long j, int i, int type) {
        this.$body = iconSource;
        this.$coordinates = str;
        this.$modifier = modifier;
        this.$this_activeAt = j;
        this.$changed = i;
        // The type is narrowed to a byte, keeping only its low eight bits.
        this.$type = (byte) type;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // The captured flags get bit 0 set before conversion by changedFlags.
        int flags = ComposeTextStyles.changedFlags(this.$changed | 1);
        IconPainter.paint(this.$body, this.$coordinates, this.$modifier, this.$this_activeAt, composer, flags, this.$type);
        return Unit.INSTANCE;
    }
}
