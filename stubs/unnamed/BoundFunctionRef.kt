package unnamed

/** kotlin.jvm.internal.FunctionReferenceImpl (a function reference: arity, owner, name, signature, flags) under the name BoundFunctionRef. */
open class BoundFunctionRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags)

/** Compose's SnapshotStateList as the code holds one (a list whose changes recompose). */
class StateList(private val real: androidx.compose.runtime.snapshots.SnapshotStateList<Any?> = androidx.compose.runtime.mutableStateListOf()) :
    MutableList<Any?> by real, SnapshotList
