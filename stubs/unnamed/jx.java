package unnamed;

import androidx.compose.ui.ComposedModifierKt;

/** Holds shrunk Compose statics: u0 = materializeModifier. */
public final class jx {
    private jx() {}

    public static Modifier u0(Composer composer, androidx.compose.ui.Modifier modifier) {
        return Modifier.of(ComposedModifierKt.materializeModifier(composer.real, Modifier.real(modifier)));
    }

    /** material icons: Call. */
    public static ou2 o0() { return CoreIcons.call(); }
}
