package unnamed;

/** Stands in for kotlin.jvm.internal.Intrinsics' exhaustive-when failure. */
public final class WhenChecks {
    private WhenChecks() {}

    public static void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
