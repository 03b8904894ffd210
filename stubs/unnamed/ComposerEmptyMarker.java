package unnamed;

/** Holds Composer.Empty ([ru0.a]) under the name ComposerEmptyMarker. */
public final class ComposerEmptyMarker {
    private ComposerEmptyMarker() {}

    public static final qu0 empty = ru0.a;
    public static final qu0 EMPTY = ru0.a;
    public static final qu0 VALUE = ru0.a;
    public static final qu0 INSTANCE = ru0.a;
}
