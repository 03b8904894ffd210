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

    /** Starts the focused field's input session for its value and options (the offset mapping is not read here). */
    public static void H0(tu6 service, to3 state, nu6 value, tu2 options, Object offsetMapping) {
        state.session = service.startInput(value, options);
    }

    /** Ends the field's input session, if it has one. */
    public static void l0(to3 state) {
        TextSession session = state.session;
        if (session != null) session.dispose();
        state.session = null;
    }

    /** Modifier.alpha. */
    public static Modifier d0(androidx.compose.ui.Modifier modifier, float alpha) {
        return Modifier.of(androidx.compose.ui.draw.AlphaKt.alpha(Modifier.real(modifier), alpha));
    }
}
