package unnamed;

/** Stand-in for kotlin.jvm.internal.Ref.BooleanRef (a captured, writable boolean) under its shrunk name. */
public final class BooleanHolder {
    public boolean value;
}
