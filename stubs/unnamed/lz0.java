package unnamed;

/** Holds a shrunk Compose dimension: e = the size (dp) of a drawable's layer (guess: an icon's 24 dp). */
public final class lz0 {
    private lz0() {}

    public static final float e = 24.0F;
}
