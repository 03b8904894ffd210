package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer as RealComposer

/**
 * Stands in for androidx.compose.runtime.Composer as the decompiled composables call it. One object per call
 * carries the real composer; the other names of the composer (UiComposer, ComposerHandle, pf2 …) extend this class
 * with their method names, and [wrap] hands out the last of them, so one object serves every name. The fields
 * mirror the real composer's state after each call.
 */
@OptIn(InternalComposeApi::class)
open class Composer(@JvmField val real: RealComposer) {
    @JvmField var inserting = false
    @JvmField var compoundKeyHash = 0L
    @JvmField var compoundKey = 0L

    open fun sync() {
        inserting = real.inserting
        compoundKeyHash = real.compositeKeyHashCode
        compoundKey = compoundKeyHash

        compositeKey = compoundKeyHash
    }
    /** The compound key hash under the name ProfileActionsContent reads. */
    @JvmField var compositeKey = 0L

    fun startRestartGroup(key: Int): pf2 { real.startRestartGroup(key); sync(); return this as pf2 }
    fun endRestartGroup(): ScopeUpdate? { val s = real.endRestartGroup(); sync(); return s?.let { zi5.of(it) } }
    fun startReplaceGroup(key: Int) { real.startReplaceGroup(key); sync() }
    fun startReplaceableGroup(key: Int) { real.startReplaceGroup(key); sync() }
    fun endReplaceGroup() { real.endReplaceGroup(); sync() }
    fun startDefaults() { real.startDefaults(); sync() }
    fun endDefaults() { real.endDefaults(); sync() }
    fun getDefaultsInvalid(): Boolean = real.defaultsInvalid
    fun isDefaultsInvalid(): Boolean = real.defaultsInvalid
    fun startNode() { real.startNode(); sync() }
    fun startReusableNode() { real.startReusableNode(); sync() }
    fun createNode(factory: Any?) { real.createNode(unnamed.unwrap(factory) as () -> Any?); sync() }
    fun useNode() { real.useNode(); sync() }
    fun endNode() { real.endNode(); sync() }

    /** Ends a node (true) or a group (false), as the shrunk `end(isNode)` does. */
    fun end(isNode: Boolean) { if (isNode) real.endNode() else real.endReplaceGroup(); sync() }
    fun endGroup(isNode: Boolean) = end(isNode)
    fun skipToGroupEnd() { real.skipToGroupEnd(); sync() }
    /** The current composition locals under the name ProfileActionsContent reads. */
    fun getSlotTable(): PersistentCompositionLocalMap = currentCompositionLocalMap()
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = real.shouldExecute(parametersChanged, flags)

    /** Composer.Empty comes back as [ru0.a], the marker that the decompiled code compares with. */
    fun rememberedValue(): Any? = real.rememberedValue().let { if (it === RealComposer.Empty) ru0.a else it }
    fun updateRememberedValue(value: Any?) = real.updateRememberedValue(if (value === ru0.a) RealComposer.Empty else value)
    fun changed(value: Any?): Boolean = real.changed(value)
    fun changed(value: Boolean): Boolean = real.changed(value)
    fun changed(value: Int): Boolean = real.changed(value)
    fun changed(value: Long): Boolean = real.changed(value)
    fun changed(value: Float): Boolean = real.changed(value)
    fun changed(value: Double): Boolean = real.changed(value)
    fun changedInstance(value: Any?): Boolean = real.changedInstance(value)
    fun changedObject(value: Any?): Boolean = real.changed(value)
    fun changedBoolean(value: Boolean): Boolean = real.changed(value)
    fun changedInt(value: Int): Boolean = real.changed(value)
    fun changedLong(value: Long): Boolean = real.changed(value)
    fun changedFloat(value: Float): Boolean = real.changed(value)
    @Suppress("UNCHECKED_CAST")
    fun consume(local: Any?): Any? =
        if (local is CompositionLocalRef) local.convert(real.consume(local.real)) else real.consume(unnamed.unwrap(local) as CompositionLocal<Any?>)
    fun currentCompositionLocalMap(): PersistentCompositionLocalMap = PersistentCompositionLocalMap.of(real.currentCompositionLocalMap)
    fun currentCompositionLocalScope(): PersistentCompositionLocalMap = currentCompositionLocalMap()
    fun currentLocals(): PersistentCompositionLocalMap = currentCompositionLocalMap()

    /** Runs real Compose code at this point of the composition, as Compose invokes a composable lambda. */
    @Suppress("UNCHECKED_CAST")
    fun compose(content: @Composable () -> Unit) { (content as (RealComposer, Int) -> Unit)(real, 0); sync() }

    /** Runs real Compose code that answers a value (stringResource …) at this point of the composition. */
    @Suppress("UNCHECKED_CAST")
    fun <T> value(content: @Composable () -> T): T = (content as (RealComposer, Int) -> T)(real, 0).also { sync() }

    companion object {
        /** The stand-in for [composer]: the same object when it already is one. */
        @JvmStatic
        fun wrap(composer: Any?): pf2 = composer as? pf2 ?: pf2(composer as RealComposer).also { it.sync() }

        /** The real composer behind [composer]. */
        @JvmStatic
        fun unwrap(composer: Any?): RealComposer = (composer as? Composer)?.real ?: composer as RealComposer
    }
}
