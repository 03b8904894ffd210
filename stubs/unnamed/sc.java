package unnamed;

/** Holds shrunk Compose statics: c = LocalResources. */
public final class sc {
    private sc() {}

    public static final Object c = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalResources();
}
