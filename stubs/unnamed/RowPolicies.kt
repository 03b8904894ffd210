package unnamed

/** Holds Row's measure policy ([ft5.a]) under the name RowPolicies. */
object RowPolicies {
    @JvmStatic fun create(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
    @JvmStatic fun row(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
    @JvmStatic fun policyFor(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
}
