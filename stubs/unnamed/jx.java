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

    /** Modifier.alpha. */
    public static Modifier d0(androidx.compose.ui.Modifier modifier, float alpha) {
        return Modifier.of(androidx.compose.ui.draw.AlphaKt.alpha(Modifier.real(modifier), alpha));
    }
}
