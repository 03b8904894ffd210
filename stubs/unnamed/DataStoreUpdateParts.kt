@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.ReadScope
import androidx.datastore.core.StorageConnection
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// datastore-core 1.1.1's DataStoreImpl as DataStoreUpdateLambda (its read-or-recover and transform-and-write steps)
// reads it, handing on to a real DataStoreImpl: its internal members through the suppression above, its private
// readState by reflection. Each suspending member takes the caller's continuation, as the decompiled code calls it.

/** A datastore read failure: datastore-core's CorruptionException. */
typealias ReadFailure = CorruptionException

/** A datastore update's transform (suspend (T) -> T). */
typealias DataTransform = suspend (Any?) -> Any?

/** kotlin's Ref.IntRef under the name the datastore code uses ([IntBox]). */
typealias IntHolder = IntBox

/** A real DataStoreImpl: runner = its storage connection, versionSource = the connection's coordinator, readState its
 * state read (the data and its hash as [StoreData]), writeValue its writeData (DataStoreImpl is internal: handed in as a DataStore). */
class BackingStore(store: androidx.datastore.core.DataStore<Any?>) {
    private val real = store as DataStoreImpl<Any?>
    val runner: Lazy<BlockRunner> = lazy { BlockRunner(real.storageConnection) }

    fun versionSource() = VersionSource(real.storageConnection.coordinator)

    fun readState(requireLock: Boolean, continuation: Continuation<Any?>): Any? = suspend {
        val state = suspendCoroutineUninterceptedOrReturn<Any?> {
            try { readStateMethod.invoke(real, requireLock, it) } catch (e: InvocationTargetException) { throw e.targetException }
        }
        when (state) {
            is androidx.datastore.core.Data<*> -> StoreData(state.value, state.hashCode)
            is androidx.datastore.core.ReadException<*> -> throw state.readException
            is androidx.datastore.core.Final<*> -> throw state.finalException
            else -> throw IllegalStateException("DataStore is not initialized")
        }
    }.startCoroutineUninterceptedOrReturn(continuation)

    fun writeValue(value: Any?, updateCache: Boolean, continuation: Continuation<Any?>): Any? =
        suspend { real.writeData(value, updateCache) }.startCoroutineUninterceptedOrReturn(continuation)

    private companion object {
        val readStateMethod = DataStoreImpl::class.java
            .getDeclaredMethod("readState", Boolean::class.javaPrimitiveType, Continuation::class.java)
            .apply { isAccessible = true }
    }
}

/** A storage connection's read scope: run = readScope with the block. */
class BlockRunner(private val connection: StorageConnection<Any?>) {
    fun run(block: DeferredLambda, continuation: Continuation<Any?>): Any? =
        suspend { connection.readScope<Any?> { locked -> block(this, locked) } }.startCoroutineUninterceptedOrReturn(continuation)
}

/** A read scope's block (kind 3: read the stored data). */
class DeferredLambda(private val kind: Int, completion: Continuation<*>?) : suspend (ReadScope<Any?>, Boolean) -> Any? {
    override suspend fun invoke(scope: ReadScope<Any?>, locked: Boolean): Any? = scope.readData()
}

/** The store's InterProcessCoordinator: fetch = its version. */
class VersionSource(private val coordinator: InterProcessCoordinator) {
    fun fetch(continuation: Continuation<Any?>): Any? = suspend { coordinator.getVersion() }.startCoroutineUninterceptedOrReturn(continuation)
}

/** An update's transform block (kind 22), run in the caller's context: the transform of the read value. */
class ActionLambda(private val transform: DataTransform, private val snapshot: StoreData, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = transform(snapshot.value)
}
