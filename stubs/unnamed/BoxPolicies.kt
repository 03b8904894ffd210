package unnamed

/** Holds Box's measure policy ([f40.c]) under the name BoxPolicies. */
object BoxPolicies {
    @JvmStatic fun box(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
    @JvmStatic fun create(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
    @JvmStatic fun policyFor(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
}
