package unnamed

import androidx.compose.runtime.Composer as RealComposer

/** The composer ([Composer]) under the name UiComposer, with the method names its callers use. */
open class UiComposer(real: RealComposer) : Composer(real) {
    /**
     * Copied from compoundKeyHash only in sync(), so it can lag behind Composer's live
     * compoundKeyHash.
     */
    @JvmField var keyHash = 0L
    @JvmField var nodeExpected = false

    override fun sync() { super.sync(); keyHash = compoundKeyHash }

    fun startGroup(key: Int) = startReplaceGroup(key)
    /** A node group (AndroidView's ReusableComposeNode). */
    fun startGroup(key: Int, kind: Int, objectKey: Any?, data: Any?) = startReusableNode()
    fun currentLocalMap(): PersistentCompositionLocalMap = currentCompositionLocalMap()
    fun localsMap(): PersistentCompositionLocalMap = currentCompositionLocalMap()
    fun readLocal(local: Any?): Any? = consume(local)
    fun readRemembered(): Any? = rememberedValue()
    fun writeRemembered(value: Any?) = updateRememberedValue(value)
    fun defaultsInvalid(): Boolean = getDefaultsInvalid()
    fun shouldCompose(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)
    fun skipGroup() = skipToGroupEnd()
}
