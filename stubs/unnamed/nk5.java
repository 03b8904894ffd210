package unnamed;

/** Stands in for kotlin.jvm.internal.Ref.BooleanRef (q = element). */
public final class nk5 {
    public boolean q;
}
