package unnamed

import androidx.compose.runtime.ScopeUpdateScope

/**
 * Stands in for the restart scope that Composer.endRestartGroup returns (ScopeUpdateScope), under its shrunk name
 * zi5: the decompiled code stores its restart lambda in [d] (the other names: [RestartScope.block],
 * [ScopeUpdate.updateBlock]). The real scope is given a block that reads that field when Compose restarts it and
 * hands the lambda the composer's stand-in.
 */
open class zi5 {
    @JvmField var d: Any? = null

    open fun restartBlock(): Any? = d

    companion object {
        fun of(scope: ScopeUpdateScope): ScopeUpdate {
            val holder = ScopeUpdate()
            scope.updateScope { c, changed ->
                @Suppress("UNCHECKED_CAST")
                (holder.restartBlock() as? Function2<Any?, Any?, Any?>)?.invoke(Composer.wrap(c), changed)
            }
            return holder
        }
    }
}
