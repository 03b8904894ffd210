package unnamed;

/** CreationExtras.Empty under the name EmptyExtras: extras that hold nothing. */
public final class EmptyExtras extends KeyedExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {}
}
