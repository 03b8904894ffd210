package unnamed

import kotlin.reflect.jvm.isAccessible

/** Holds Updater.set ([x62.T]) under the name SharedOps. */
object SharedOps {
    @JvmStatic fun setNodeValue(setter: Any, composer: Composer, value: Any?) = x62.T(setter, composer, value)

    /** Whether a reflected property is accessible (kotlin-reflect's isAccessible of a KProperty). */
    @JvmStatic fun isAccessibleFor(property: Any): Boolean = isAccessibleOf(property)

    /** Re-reads the composer's key hash after the node setters ran. */
    @JvmStatic fun syncKeyHash(composer: Composer) = composer.sync()
}

private fun isAccessibleOf(property: Any): Boolean = (property as? kotlin.reflect.KCallable<*>)?.isAccessible ?: false
