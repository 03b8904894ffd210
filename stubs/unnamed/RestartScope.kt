package unnamed

/** The restart scope ([zi5]) under the name RestartScope; its lambda goes in [block]. */
open class RestartScope : zi5() {
    @JvmField var block: Any? = null

    override fun restartBlock(): Any? = block ?: super.restartBlock()
}
