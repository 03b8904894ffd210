// Stands in for androidx.datastore.core.DataStore (AndroidX DataStore): the stored value as a flow, changed by updateData.
package androidx.datastore.core

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    val data: Flow<T>
    suspend fun updateData(transform: suspend (t: T) -> T): T
}
