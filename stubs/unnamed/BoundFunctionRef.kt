package unnamed

/** kotlin.jvm.internal.FunctionReferenceImpl (a function reference: arity, owner, name, signature, flags) under the name BoundFunctionRef. */
open class BoundFunctionRef : kotlin.jvm.internal.FunctionReferenceImpl, oz0<Any?> {
    constructor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : super(arity, owner, name, signature, flags)

    /** A reference bound to [receiver]; [kind] is the merged lambda class's case (the code passes one, as a continuation). */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
        super(arity, receiver, owner, name, signature, flags)

    override val context: kotlin.coroutines.CoroutineContext get() = kotlin.coroutines.EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) {}
}

/** Compose's SnapshotStateList as the code holds one (a list whose changes recompose). */
class StateList(private val real: androidx.compose.runtime.snapshots.SnapshotStateList<Any?> = androidx.compose.runtime.mutableStateListOf()) :
    MutableList<Any?> by real, SnapshotList {
    override fun listIterator(): MutableListIterator<Any?> = StateListIterator(real.listIterator())
}
