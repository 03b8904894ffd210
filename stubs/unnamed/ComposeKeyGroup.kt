/*
 * Four aliases, each forwarding its arguments unchanged to ft5.a.
 */
package unnamed

/** Holds Row's measure policy under the name ComposeKeyGroup ([ft5.a]). */
object ComposeKeyGroup {
    @JvmStatic fun rowPolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
    @JvmStatic fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
    @JvmStatic fun create(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
    @JvmStatic fun rememberKeyGroup(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
}
