package unnamed;

/**
 * Holds shrunk statics: NO_RESULT (kotlinx.coroutines' COMPLETING_WAITING_CHILDREN) and checkArity
 * (kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity).
 */
public final class ComposeLayoutHelper {
    private ComposeLayoutHelper() {}

    public static final Object NO_RESULT = kotlinx.coroutines.JobSupportKt.COMPLETING_WAITING_CHILDREN;

    public static Object checkArity(int arity, Object function) {
        return kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
