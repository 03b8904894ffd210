package unnamed

/** Holds Column's measure policy ([sp0.a]) under the name ColumnPolicies. */
object ColumnPolicies {
    @JvmStatic fun columnPolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = sp0.a(arrangement, alignment, composer, changed)
    @JvmStatic fun column(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = sp0.a(arrangement, alignment, composer, changed)
    @JvmStatic fun create(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = sp0.a(arrangement, alignment, composer, changed)
}
