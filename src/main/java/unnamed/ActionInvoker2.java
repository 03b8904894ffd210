/*
 * Holds the arguments of a composable call so it can be replayed as a two-argument function that
 * receives a Composer and an Integer. The kind byte picks the target. 0 replays
 * FavoriteIconCache.render with target cast to FavoriteState. Any other value replays
 * ChatComposables.chatContent with target cast to ChatState.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker2 implements kotlin.jvm.functions.Function2 {
    public final byte defaults;
    public final byte kind;
    public final int changed;
    public final Object target;
    public final Modifier3 modifier;
    public final boolean flag;
    public final boolean dial;
    public final ValueConsumer callback;

    public ActionInvoker2(boolean dial, ValueConsumer onEditClick, Modifier3 onEdit, boolean flag, Object chat, int changed, int defaults, byte kind) {
        this.kind = kind;
        this.dial = dial;
        this.callback = onEditClick;
        this.modifier = onEdit;
        this.flag = flag;
        this.target = chat;
        this.changed = changed;
        // Narrowed to a byte, so only the low eight bits of the constructor's int reach the
        // replayed call.
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        byte kind = this.kind;
        int changed = this.changed;
        Object target = this.target;
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the stored changed mask before updateChangedFlags adjusts
                // it. The second argument is only cast and checked, which throws if it is null or
                // not an Integer.
                int updatedFlags = ComposeTextStyles.updateChangedFlags(changed | 1);
                FavoriteIconCache.render(this.dial, this.callback, this.modifier, this.flag, (FavoriteState) target, composer, updatedFlags, this.defaults);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = ComposeTextStyles.updateChangedFlags(changed | 1);
                ChatComposables.chatContent(this.dial, this.callback, this.modifier, this.flag, (ChatState) target, composer2, updatedFlags2, this.defaults);
                return unit;
        }
    }
}
