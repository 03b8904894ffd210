package unnamed;

/** Stands in for kotlin.jvm.internal.Intrinsics' exhaustive-when failure (and its twins). */
public final class Assertions {
    private Assertions() {}

    public static void noWhenBranchMatched() {
        WhenChecks.noBranchMatched();
    }

    public static void fail() {
        WhenChecks.noBranchMatched();
    }

    /** An exhaustive when's impossible branch (kotlin.NoWhenBranchMatchedException). */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
