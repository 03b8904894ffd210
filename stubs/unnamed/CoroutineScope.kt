package unnamed

/** kotlinx.coroutines' CoroutineScope ([f11]) under the name CoroutineScope; [of] views any scope as one. */
interface CoroutineScope : f11 {
    companion object {
        @JvmStatic
        fun of(scope: kotlinx.coroutines.CoroutineScope): CoroutineScope =
            scope as? CoroutineScope ?: object : CoroutineScope { override val coroutineContext = scope.coroutineContext }
    }
}
