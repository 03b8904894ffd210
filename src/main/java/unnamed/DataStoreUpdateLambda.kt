/*
 * Runs one of two suspending store updates, picked by caseIndex, as a resumable state machine in
 * which label records where to resume and pending keeps the value needed after a suspension.
 * Variant 0 puts the result of the store runner's run call into heldValue, then stores the number
 * fetched from the store's version source in version. If a ReadFailure is thrown, heldValue's
 * value is written back and the write's numeric result becomes version instead. Variant 1 reads a
 * StoreData snapshot, passes the context and a block built from the transform and snapshot to
 * v47.p0, and treats what comes back as the new value. That value is written only when it differs
 * from the snapshot's value, and it is returned either way, provided the snapshot's value still
 * matches its recorded hash.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * caseIndex is 0 or 1, as set by the two public constructors; firstArg and secondArg hold that
 * variant's arguments and are cast back to their types in create and invokeSuspend.
 */
class DataStoreUpdateLambda private constructor(
    val caseIndex: Byte,
    val firstArg: Any?,
    val store: BackingStore,
    val secondArg: Any?,
    completion: oz0<*>?,
) : bp6(1, completion), ValueConsumer {

    /**
     * Resume point: 0 before the first step and 1 to 3 after each suspending call; any other value
     * leads to the illegal-state error.
     */
    var label: Byte = 0
    var pending: Any? = null

    constructor(heldValue: ObjectHolder<Any?>, store: BackingStore, version: IntHolder, completion: oz0<*>?) :
        this(0, heldValue, store, version, completion)

    constructor(store: BackingStore, context: ExecutionContext, transform: DataTransform, completion: oz0<*>?) :
        this(1, context, store, transform, completion)

    /**
     * Returns a fresh instance with the same arguments and the given completion, so each start
     * begins at label 0 with nothing pending.
     */
    override fun create(completion: oz0<*>?): oz0<*> {
        return when (caseIndex.toInt()) {
            0 -> DataStoreUpdateLambda(firstArg as ObjectHolder<Any?>, store, secondArg as IntHolder, completion)
            else -> DataStoreUpdateLambda(store, firstArg as ExecutionContext, secondArg as DataTransform, completion)
        }
    }

    override fun invoke(value: Any?): Any? {
        val unit = Unit
        return (create(value as oz0<*>?) as DataStoreUpdateLambda).invokeSuspend(Result.success(unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        // Variant 0 takes the result here without throwing, because states 1 and 2 re-read it with
        // getOrThrow inside the try, which lets a failed resume reach the ReadFailure handler;
        // variant 1 throws at once.
        var current: Any? = if (caseIndex.toInt() == 0) result.getOrNull() else result.getOrThrow()
        return when (caseIndex.toInt()) {
            0 -> {
                var version = secondArg as IntHolder
                val heldValue = firstArg as ObjectHolder<Any?>
                val state = label.toInt()
                // State 3 resumes after the write in the read-failure path, and that write's
                // result becomes version's value.
                if (state == 3) {
                    version = pending as IntHolder
                    current = result.getOrThrow()
                    CoroutineResult.check(current)
                } else {
                    if (state != 0 && state != 1 && state != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    if (state == 0) {
                        CoroutineResult.check(current)
                    }
                    try {
                        val target: IntHolder
                        if (state == 2) {
                            target = pending as IntHolder
                            current = result.getOrThrow()
                            CoroutineResult.check(current)
                        } else {
                            val holder: ObjectHolder<Any?>
                            if (state == 1) {
                                holder = pending as ObjectHolder<Any?>
                                current = result.getOrThrow()
                                CoroutineResult.check(current)
                            } else {
                                // heldValue is saved before suspending so that state 1 can fill it on
                                // resume.
                                pending = heldValue
                                label = 1
                                current = (store.runner.value as BlockRunner).run(DeferredLambda(3, null), this)
                                if (current === suspended) {
                                    return suspended
                                }
                                holder = heldValue
                            }
                            holder.value = current
                            val source = store.versionSource()
                            // version is saved so that the resume in state 2 can set it from the
                            // fetched number.
                            pending = version
                            label = 2
                            current = source.fetch(this)
                            if (current === suspended) {
                                return suspended
                            }
                            target = version
                        }
                        // For a fetched 7, version.value becomes 7 and the update returns Unit.
                        target.value = (current as Number).toInt()
                        return Unit
                    } catch (e: ReadFailure) {
                        // on a read failure the held value is written back and its result is used instead
                        pending = version
                        label = 3
                        current = store.writeValue(heldValue.value, true, this)
                        if (current === suspended) {
                            return suspended
                        }
                    }
                }
                version.value = (current as Number).toInt()
                Unit
            }
            else -> {
                val snapshot: StoreData
                val state = label.toInt()
                // Resumed after the write: the saved new value is returned, not the write's
                // result.
                if (state == 3) {
                    val written = pending
                    CoroutineResult.check(current)
                    return written
                }
                if (state == 2) {
                    snapshot = pending as StoreData
                    CoroutineResult.check(current)
                } else if (state == 0 || state == 1) {
                    CoroutineResult.check(current)
                    if (state == 0) {
                        // Label 1 is set before the read, so a resumed call falls into state 1
                        // with the read snapshot as current.
                        label = 1
                        current = store.readState(true, this)
                        if (current === suspended) {
                            return suspended
                        }
                    }
                    snapshot = current as StoreData
                    val context = firstArg as ExecutionContext
                    val block = ActionLambda(secondArg as DataTransform, snapshot, null, 22)
                    // The snapshot is saved because state 2 needs it for the hash check and the
                    // comparison after v47.p0 resumes.
                    pending = snapshot
                    label = 2
                    current = v47.p0(context, block, this)
                    if (current === suspended) {
                        return suspended
                    }
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // the previous value must still match the hash taken when it was read
                val data = snapshot.value
                // A null value counts as hash 0; a value whose hashCode was 31 when it was read
                // but is 62 now fails this check.
                if ((data?.hashCode() ?: 0) == snapshot.valueHash) {
                    // An equal result skips the write and is returned as it is.
                    if (!StringEquals.equals(snapshot.value, current)) {
                        pending = current
                        label = 3
                        if (store.writeValue(current, true, this) === suspended) {
                            return suspended
                        }
                    }
                    return current
                }
                Errors.illegalState("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
                return null
            }
        }
    }
}
