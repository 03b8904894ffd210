/*
 * A two-argument callback for composable rendering: it casts its first argument to a composer
 * scope and its second to an Integer, then draws text with the stored name and modifier chain. It
 * picks between two text functions by the kind byte and always returns the unit value.
 */
package unnamed;

public final class ActionInvoker implements kotlin.jvm.functions.Function2 {

    public final byte kind;
    public final String name;
    public final ModifierChain options;

    public ActionInvoker(String str, ModifierChain modifier, int i, byte kind) {
        this.kind = kind;
        this.name = str;
        this.options = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        // Kind 0 draws through ChatTextUi.MessageText; any other kind value draws through
        // VoiceChatUi.RecalledMessageText.
        switch (kind) {
            case 0: {
                i = 1;
                ComposerScope composer = (ComposerScope) obj;
                ((Integer) obj2).getClass();
                // The changed flags come from a fixed 1, not from the Integer argument, which is
                // only null-checked by the getClass call above.
                ChatTextUi.MessageText(this.name, this.options, composer, ChangedFlags.update(i));
                return UnitValue.INSTANCE;
            }
            default: {
                i = 1;
                ComposerScope composer2 = (ComposerScope) obj;
                ((Integer) obj2).getClass();
                VoiceChatUi.RecalledMessageText(this.name, this.options, composer2, ChangedFlags.update(i));
                return UnitValue.INSTANCE;
            }
        }
    }
}
