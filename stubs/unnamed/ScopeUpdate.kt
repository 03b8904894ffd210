package unnamed

/** The restart scope ([zi5]) under the name ScopeUpdate; its lambda goes in [updateBlock]. */
open class ScopeUpdate : RestartScope() {
    @JvmField var updateBlock: Any? = null

    override fun restartBlock(): Any? = updateBlock ?: super.restartBlock()
}
