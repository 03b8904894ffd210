package unnamed;

/** Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons. */
public final class g11 {
    private g11() {}

    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
