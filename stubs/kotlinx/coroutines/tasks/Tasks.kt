// Stands in for kotlinx-coroutines-play-services (needs Play's Task, an Android-only library): await on a [Task].
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

@Suppress("UNCHECKED_CAST")
suspend fun <T> Task<T>.await(): T = exception?.let { throw it } ?: getResult() as T
