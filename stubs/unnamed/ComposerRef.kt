/*
 * Adds method aliases that each forward their arguments to an inherited composer method.
 */
package unnamed

import androidx.compose.runtime.Composer as RealComposer

/** The composer ([Composer]) under the name ComposerRef, with the method names its callers use. */
open class ComposerRef(real: RealComposer) : ComposeContext(real) {
    fun startRestart(key: Int): pf2 = startRestartGroup(key)
    fun endRestart(): ScopeUpdate? = endRestartGroup()
    fun startReplace(key: Int) = startReplaceGroup(key)
    fun endReplace(isNode: Boolean) = end(isNode)
    fun beginDefaults() = startDefaults()
    fun shouldRun(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)
    fun changedValue(value: Any?): Boolean = changed(value)
    fun changedFlag(value: Boolean): Boolean = changed(value)
    fun remembered(): Any? = rememberedValue()
    fun updateRemembered(value: Any?) = updateRememberedValue(value)
}
